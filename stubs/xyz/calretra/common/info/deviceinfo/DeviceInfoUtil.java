// Stand-in for DeviceInfoUtil of the AMPS ad SDK's common library, which no registry serves: without the
// MSA SDK there is no OAID.
package xyz.calretra.common.info.deviceinfo;

import android.content.Context;

public class DeviceInfoUtil {
    public static String getOaid(Context context) {
        return null;
    }
}
