// Stand-in for an ad SDK's close button control.
package progress;

import android.animation.Animator;
import android.view.View;

public class CloseButtonControl extends ProgressControl {
    public boolean hideScheduled, complete;
    public View button, container;
    public Animator.AnimatorListener fadeListener;

    public void markComplete() {
        complete = true;
    }
}
