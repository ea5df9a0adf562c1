// Stand-in for an ad SDK's link opener: views the URL and then calls back.
package player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicBoolean;

public class LinkOpener {
    public final AtomicBoolean opening = new AtomicBoolean();
    public Context context;
    public String url;

    public void open(String url, Runnable done) {
        opening.set(true);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        done.run();
    }
}
