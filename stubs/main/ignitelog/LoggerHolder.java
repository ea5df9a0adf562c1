// Stand-in for the Ignite client's logger holder.
package ignitelog;

import com.fyber.inneractive.sdk.ignite.k_2;

public enum LoggerHolder {
    INSTANCE;

    public k_2 logger = new k_2();
}
