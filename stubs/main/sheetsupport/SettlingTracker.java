// Stand-in for material's bottom-sheet settling tracker: re-posts its task until the sheet settles.
package sheetsupport;

import android.view.View;

public class SettlingTracker {
    public boolean posted;
    public Object behavior;
    public int targetState;
    public View view;
    public Runnable task;

    public void settleTo(int state) {
        targetState = state;
        if (!posted) {
            posted = true;
            view.postOnAnimation(task);
        }
    }
}
