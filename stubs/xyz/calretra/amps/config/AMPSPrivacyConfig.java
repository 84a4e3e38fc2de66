// Stand-in for the AMPS ad SDK (xyz.calretra.amps), which no registry serves.
package xyz.calretra.amps.config;

public abstract class AMPSPrivacyConfig {
    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseMacAddress();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseAppList();

    /** No OAID of the SDK's own. */
    public String getDevOaid() {
        return null;
    }
}
