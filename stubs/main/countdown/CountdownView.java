// Stand-in for an ad SDK's countdown view.
package countdown;

import android.content.Context;
import android.view.View;

import progress.ProgressControl;

public class CountdownView extends View {
    public final CountdownState state = new CountdownState();
    public ProgressControl progressControl;
    public CountdownListener listener;
    public boolean finished;

    public CountdownView(Context context) {
        super(context);
    }

    public void finish() {
        finished = true;
    }
}
