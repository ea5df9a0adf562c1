// Stand-in for Google Play's asset-pack library: tells its listeners of state updates on its handler.
package assetpacks;

import android.os.Handler;

import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PackStateNotifier {
    public final Handler handler;
    public final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public PackStateNotifier(Handler handler) {
        this.handler = handler;
    }
}
