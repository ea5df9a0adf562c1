// Stand-in for an ad SDK's platform bridge: the activity it shows dialogs on and their last answer.
package common;

import android.app.Activity;

public final class platform {
    public static Activity mActivity;
    public static int dialogButton = -1;

    private platform() {
    }
}
