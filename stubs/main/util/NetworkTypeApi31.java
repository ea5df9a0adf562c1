// Stand-in for the player's API 31 network-type reader: tells 4G from 5G by the data network type.
package util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkTypeApi31 {
    public static void update(Context context, NetworkTypeObserver observer) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        observer.setNetworkType(telephony.getDataNetworkType() == TelephonyManager.NETWORK_TYPE_NR ? 9 : 5);
    }
}
