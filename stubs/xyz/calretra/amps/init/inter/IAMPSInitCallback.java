// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves.
package xyz.calretra.amps.init.inter;

import xyz.calretra.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
