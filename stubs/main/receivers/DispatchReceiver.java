// Stand-in for the player's broadcast receiver: kind 4 re-reads the network type on a connectivity change.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.runner.DispatchRunnable;

public class DispatchReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public DispatchReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 4) {
            new DispatchRunnable(19, this, context).run();
        }
    }
}
