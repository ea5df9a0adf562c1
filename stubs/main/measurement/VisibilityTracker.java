// Stand-in for an ad SDK's visibility tracker: measures whether its view is shown.
package measurement;

import android.view.View;

public class VisibilityTracker {
    public final View view;
    public Boolean visible;

    public VisibilityTracker(View view) {
        this.view = view;
    }

    public void measure() {
        visible = view.isShown();
    }
}
