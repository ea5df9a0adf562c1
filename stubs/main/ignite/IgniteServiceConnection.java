// Stand-in for the Ignite SDK's service connection: holds the connected service.
package ignite;

import android.content.ComponentName;
import android.os.IBinder;

public class IgniteServiceConnection {
    public final Object lock = new Object();
    public ComponentName serviceName;
    public IBinder service;

    public void handleServiceConnected(ComponentName name, IBinder binder) {
        synchronized (lock) {
            serviceName = name;
            service = binder;
            lock.notifyAll();
        }
    }
}
