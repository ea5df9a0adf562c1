// Stand-in for the player's device info: the API level it runs on.
package util;

import android.os.Build;

public class DeviceInfo {
    public static int SDK_INT = Build.VERSION.SDK_INT;
}
