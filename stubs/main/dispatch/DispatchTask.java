// Stand-in for the SDKs' posted tasks: runs one small task, chosen by kind, on its target.
package dispatch;

import assetpacks.PackStateNotifier;
import assetpacks.PackUpdateDispatcher;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import java.util.List;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                // Hands a pack state update to the dispatcher's listeners.
                tell(((PackUpdateDispatcher) target).listeners);
                break;
            case 23:
                // Hands a pack state update to the notifier's listeners.
                tell(((PackStateNotifier) target).listeners);
                break;
            case 24:
                // Runs the callback that a wait for laid-out views ends with.
                ((Runnable) target).run();
                break;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    private void tell(List<AssetPackStateUpdateListener> listeners) {
        for (AssetPackStateUpdateListener listener : listeners) {
            listener.onStateUpdate((AssetPackState) arg);
        }
    }
}
