// Stand-in for an ad SDK's delayed hide of a view.
package progress;

import android.view.View;

public class DelayedHide {
    public View view;
    public boolean scheduled;

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
