// Stand-in for an ad SDK's dialog button listener: answers the platform with the button's index.
package common;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    private final int index;

    public DialogButtonListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        platform.dialogButton = index;
    }
}
