// Stand-in for an ad SDK's pre-draw wait: runs the task again once the view is about to draw.
package player;

import android.view.View;
import android.view.ViewTreeObserver;

public class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {
    public final Runnable task;
    public final View view;

    public PreDrawWaiter(Runnable task, View view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        task.run();
        return true;
    }
}
