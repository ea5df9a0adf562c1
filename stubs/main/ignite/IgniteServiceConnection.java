// Stand-in for the Ignite client's service connection.
package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IgniteServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public String packageName;
    public Context context;
    public IBinder service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
