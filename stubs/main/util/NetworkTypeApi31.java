// Stand-in for the player's API 31 network-type reader: tells 5G from 4G by the data network type.
package util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkTypeApi31 {
    /** Without permission to read phone state, the type stays 4G (5). */
    public static void update(Context context, NetworkTypeObserver observer) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = 5;
        try {
            if (telephony.getDataNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                networkType = 9;
            }
        } catch (SecurityException e) {
        }
        observer.setNetworkType(networkType);
    }
}
