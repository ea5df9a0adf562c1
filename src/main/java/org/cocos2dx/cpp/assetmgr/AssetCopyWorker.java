/*
 * Copies one folder tree into another as a WorkManager job and records whether the copy succeeded
 * in a private SharedPreferences file, keyed by jobKey(source, dest). doWork removes any earlier
 * entry for that key before it copies and writes SUCCESS or FAILURE afterwards. So isCompleted
 * stays false while a copy runs, and isSuccess is true only after a copy that raised no
 * IOException. Callers poll the two static queries with the same paths they passed as the "source"
 * and "dest" inputs.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the contents of its "source" folder into its "dest" folder and stores the outcome under
 * jobKey(source, dest), where AssetTaskCoordinator reads it.
 */
public class AssetCopyWorker extends Worker {
    /**
     * Name of the preferences file that holds one outcome string per job key.
     */
    private static final String KEY_RESULTS = "asset_copy_results";
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILURE = "FAILURE";

    public AssetCopyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The key joins the two paths with "___", so "a" and "b" give "a___b", and callers must poll
     * with the exact same strings.
     */
    public static String jobKey(String source, String dest) {
        return source + "___" + dest;
    }

    private static SharedPreferences results(Context c) {
        return c.getApplicationContext().getSharedPreferences(KEY_RESULTS, Context.MODE_PRIVATE);
    }

    /**
     * True once either outcome is stored; false before the first run and during a run.
     */
    public static boolean isCompleted(Context c, String source, String dest) {
        return results(c).contains(jobKey(source, dest));
    }

    /**
     * An absent key reads as "", which never equals SUCCESS, so an unfinished or unstarted copy
     * gives false.
     */
    public static boolean isSuccess(Context c, String source, String dest) {
        return SUCCESS.equals(results(c).getString(jobKey(source, dest), ""));
    }

    @NonNull
    @Override
    public Result doWork() {
        String source = getInputData().getString("source");
        String dest = getInputData().getString("dest");
        // Missing input fails without storing an outcome, so isCompleted stays false for such a
        // request.
        if (source == null || dest == null) {
            return Result.failure();
        }
        String key = jobKey(source, dest);
        // A result left from an earlier copy of the same folders is dropped before this one runs.
        results(getApplicationContext()).edit().remove(key).commit();
        boolean ok;
        // Only an IOException counts as failure. A missing source also ends here, because
        // FileInputStream throws FileNotFoundException, which is an IOException.
        try {
            copy(new File(source), new File(dest));
            ok = true;
        } catch (IOException e) {
            ok = false;
        }
        results(getApplicationContext()).edit().putString(key, ok ? SUCCESS : FAILURE).commit();
        return ok ? Result.success() : Result.failure();
    }

    /**
     * Recurses depth-first: folders are recreated under the destination, and files are streamed in
     * 8 KB chunks over any file of the same name; files copied before a failure stay in place.
     */
    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            File[] children = from.listFiles();
            // listFiles returns null for an unreadable folder, and a destination that is neither
            // an existing folder nor creatable also aborts the copy.
            if (children == null || (!to.isDirectory() && !to.mkdirs())) {
                throw new IOException("Cannot copy " + from + " to " + to);
            }
            for (File child : children) {
                copy(child, new File(to, child.getName()));
            }
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
