// Stand-in for the Ignite SDK's service connection: the package to bind and the connected service.
package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class IgniteServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public String packageName;
    public Context context;
    public ComponentName serviceName;
    public IBinder service;

    public void handleServiceConnected(ComponentName name, IBinder binder) {
        synchronized (lock) {
            serviceName = name;
            service = binder;
            lock.notifyAll();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        handleServiceConnected(name, binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            service = null;
        }
    }
}
