/*
 * Tracks cloud asset downloads by name and version, saves the list as JSON in SharedPreferences,
 * and drives WorkManager jobs that fetch each asset. init reloads the saved list and checks each
 * entry against the download worker's status; it reports finished or failed entries, resubmits
 * unfinished ones and then starts a monitor that polls once per second on the three-thread pool.
 * downloadCloudAsset adds or refreshes an entry and submits unique work named
 * "cloud_<name>_V<version>". The release methods mark entries with status 3 and cancel that work.
 * Access to the list is guarded by atLock, and list changes are written back through dumpAllTasks.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.runner.DispatchRunnable;

import org.cocos2dx.cpp.NativeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal Logic。
 * 检查本地 SharedPreferences，恢复任务
 * 提交新请求
 **/
public class AssetInCloud {
    /**
     * One tracked download; status 0 can also appear when a saved entry lacks a "status" field,
     * because optInt defaults to 0.
     */
    public static class AssetInfo {
        public int status;  // 1: ready, 2: downloading, 3: released
        public String version;
        public String name;
        public String url;
        public String checksum;

        /**
         * Counts monitor ticks on which the worker reported NONE. It is never saved, so an entry
         * restored from preferences starts at 0.
         */
        public int cntNone = 0;
    }
    /**
     * Used as the SharedPreferences file name; the JSON array itself is stored under the key
     * "tasks_json".
     */
    private static final String KEY_TASKS = "asset_cloud_tasks";

    private Context mContext = null;

    private final List<AssetInfo> mAssetsInfo = new ArrayList<>();

    private final ExecutorService checkExecutor =  Executors.newFixedThreadPool(1);
    /**
     * Guards mAssetsInfo. Helpers such as dumpAllTasks and delATask lock it again while the caller
     * already holds it, which works because Java monitors are reentrant.
     */
    private final Object atLock = new Object();

    /**
     * Only the executors pool is shut down; work already queued there may still run, and the
     * monitor loop ends at its next tick.
     */
    public void onExit() {
        executors.shutdown();
    }

    // assets-check
    private void monitorAssetTasks() {
        // Runs asynchronously so init returns without waiting, and it occupies one of the three
        // pool threads while the loop lasts.
        executors.execute(new AssetDispatchRunnable(this, 0));
    }

    /**
     * Runs the monitor loop on the calling thread until the executors pool is shut down or the
     * thread is interrupted.
     */
    static void monitorTasksBridge(AssetInCloud cloud) {
        cloud.runMonitorAssetTasks();
    }

    private void runMonitorAssetTasks() {
        while(!executors.isShutdown()) {
            try {
                Thread.sleep(1000);

                synchronized (atLock) {
                    for(final AssetInfo info: mAssetsInfo) {
                        // Ready and released entries need no polling; only other statuses are
                        // checked against the worker.
                        if ((info.status == 1) || (info.status==3)) {
                            continue;
                        }

                        AssetInCloudDownloadWorker.AIC_ST st = AssetInCloudDownloadWorker.getStatus(
                                mContext,
                                info.name,
                                info.version);
                        if (st==AssetInCloudDownloadWorker.AIC_ST.SUCCESS) {
                            AssetNativeUtils.cloudAssetReady(info.name, getAssetPath(info.name, info.version));
                            info.status = 1;
                            dumpAllTasks();
                        } else if (st==AssetInCloudDownloadWorker.AIC_ST.FAILURE) {
                            AssetNativeUtils.cloudAssetFailure(info.name, 0);
                            // remove task
                            delATask(info.name, info.version);
                            // delATask has just removed an element from the list being iterated,
                            // so the loop must break here; continuing the for-each would throw
                            // ConcurrentModificationException.
                            AssetInCloudDownloadWorker.finishATask(
                                mContext,
                                info.name,
                                info.version);
                            // list was modified, restart on next tick
                            break;
                        } else if (st!=AssetInCloudDownloadWorker.AIC_ST.NONE) {
                            // still in progress
                            info.status = 2;
                            dumpAllTasks();
                        } else {
                            // st==none
                            info.cntNone++;
                            // Example: an entry whose work never appears reaches cntNone 31 about
                            // 31 seconds after init, and it is then dropped without a failure
                            // callback.
                            if (info.cntNone>30) {
                                // remove task
                                delATask(info.name, info.version);
                                AssetInCloudDownloadWorker.finishATask(
                                    mContext,
                                    info.name,
                                    info.version);
                                // list was modified, restart on next tick
                                break;
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends the monitor for good; nothing restarts it.
                return;
            }
        }
    }

    // helper
    private void dumpAllTasks() {
        // Builds the snapshot under atLock, then writes it with apply(), which returns before the
        // disk write finishes. An entry whose put throws is left out of the saved array.
        JSONArray jsonArray = new JSONArray();

        synchronized (atLock) {
            for(final AssetInfo info:mAssetsInfo) {
                try {
                    JSONObject jobj = new JSONObject();
                    jobj.put("name", info.name);
                    jobj.put("version", info.version);
                    jobj.put("url", info.url);
                    jobj.put("checksum", info.checksum);
                    jobj.put("status", info.status);
                    jsonArray.put(jobj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("tasks_json", jsonArray.toString()).apply();
    }

    /**
     * Replaces the in-memory list with the saved one. Missing fields become empty strings, or
     * status 0. If parsing fails partway, the entries already added are kept and the rest are
     * lost.
     */
    private void fetchAllTasks() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
        String jsonStr = sharedPreferences.getString("tasks_json", "");
        // get from local
        synchronized(atLock) {
            mAssetsInfo.clear();
            if (!jsonStr.isEmpty()) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    for(int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jo = jsonArray.getJSONObject(j);
                        AssetInfo obj = new AssetInfo();
                        obj.name = jo.optString("name");
                        obj.version = jo.optString("version");
                        obj.url = jo.optString("url");
                        obj.checksum = jo.optString("checksum");
                        obj.status = jo.optInt("status");
                        mAssetsInfo.add(obj);
                    }
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Updates every matching entry, duplicates included, setting status 2. If none matches, it
     * appends a new entry. Either way the list is saved.
     */
    private void addATask(final String name, final String version, final String url, final String checksum) {
        synchronized(atLock) {
            boolean founded = false;
            for(final AssetInfo info : mAssetsInfo) {
                if (info.name.equals(name) && (info.version.equals(version))) {
                    info.url = url;
                    info.checksum = checksum;
                    info.status = 2;
                    founded = true;
                }
            }

            if (!founded) {
                AssetInfo info = new AssetInfo();
                info.name = name;
                info.version = version;
                info.url = url;
                info.checksum = checksum;
                info.status = 2;
                mAssetsInfo.add(info);
            }

            dumpAllTasks();
        }
    }

    private void delATask(final String name, final String version) {
        synchronized (atLock) {
            mAssetsInfo.removeIf(new AssetInfoPredicate(name, version));
            dumpAllTasks();
        }
    }

    /**
     * Matching is exact string equality, so versions "1" and "01" are different tasks here,
     * although getDownloadVersion parses both as 1.
     */
    static boolean matchesNameAndVersion(String name, String version, AssetInfo info) {
        return info.name.equals(name) && (info.version.equals(version));
    }

    // helper
    private String getAssetPath(final String name, final String version) {
        File filesDir = mContext.getFilesDir();
        // Example: name "map" and version "3" give <filesDir>/jigs_cache/cloud/map/v3.
        String dst_file = filesDir.getAbsolutePath() + "/jigs_cache" + "/cloud/" + name + "/v" + version;
        return dst_file;
    }

    /**
     * Runs on the pool. The disk checks, the duplicate check and the enqueue all happen after
     * downloadCloudAsset has already added the entry.
     */
    private void submitAWork(final String name, final String version, final String url, final String checksum) {
        executors.execute(new Runnable() {
            @Override
            public void run() {
                // Manager Disk
                long required_space = 200; // M
                // Below 200 (megabytes, per the comment) is fatal and below 500 only warns. For
                // example, 350 free passes this check and triggers the warning below.
                boolean ret = AssetUtils.isDiskSpaceAvailable(mContext, required_space);
                if (!ret) {
                    NativeUtils.reportIssue(1, 2); // critical
                    // The entry is removed and saved before the native side hears of the failure.
                    delATask(name, version);
                    AssetNativeUtils.cloudAssetFailure(name, 0);
                    return;
                }

                ret = AssetUtils.isDiskSpaceAvailable(mContext, required_space+300);
                if (!ret) {
                    // only warn
                    NativeUtils.reportIssue(1, 1); // warn
                }

                // If hasWorkManagerTask reports the unique work name, nothing is enqueued, so
                // repeated submits for the same name and version are skipped.
                if (AssetInCloudDownloadWorker.hasWorkManagerTask(mContext,"cloud_" + name + "_V"+version)) {
                    return;
                }

                File filesDir = mContext.getFilesDir();
                // The temporary file sits in a tmp folder beside the final one; for name "map",
                // version "3" that is .../cloud/map/tmp/v3, versus .../cloud/map/v3.
                String tmp_file = new File(filesDir.getAbsolutePath() + "/jigs_cache" + "/cloud/" + name + "/tmp/v" + version).getAbsolutePath();
                String dst_file = new File(getAssetPath(name, version)).getAbsolutePath();

                // submit a work
                Data.Builder builder = new Data.Builder();
                builder.putString("url", url);
                builder.putString("name", name);
                builder.putString("version", version);
                builder.putString("checksum", checksum);
                builder.putString("temp", tmp_file);
                builder.putString("dest", dst_file);
                Data inputData =  builder.build();

                OneTimeWorkRequest workRequest = new OneTimeWorkRequest
                        .Builder(AssetInCloudDownloadWorker.class)
                        .setInputData(inputData)
                        .build();
                // With APPEND_OR_REPLACE, the new request runs after unfinished work of the same
                // name, or replaces it if that work failed or was cancelled.
                WorkManagerImpl.getInstance(mContext)
                        .enqueueUniqueWork("cloud_" + name + "_V"+version, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
            }
        });
    };

    private void stopATask(final String name, final String version) {
        String action = "cloud_" + name + "_V"+version;
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(mContext);
        // cancel the unique work by name
        CancelWorkRunnable runnable = CancelWorkRunnable.forName(action, workManager, true);
        // The cancel runs on WorkManager's background thread, so the work may still be running
        // when this method returns.
        workManager.getWorkTaskExecutor().executeOnBackgroundThread(runnable);
    }

    // thread pools
    private final ExecutorService executors = Executors.newFixedThreadPool(3);

    // API
    public AssetInCloud(final Context context) {
        mContext = context;
    }

    /**
     * Parameter order is name, url, version, checksum, unlike the helpers' name, version, url,
     * checksum. Any matching entry that is not released stops the call; a released one is reset to
     * status 2 by addATask.
     */
    public void downloadCloudAsset(final String name, final String url, final String version, final String checksum) {
        synchronized (atLock) {
            for(final AssetInfo info:mAssetsInfo) {
                if (info.name.equals(name) && info.version.equals(version)) {
                    if (info.status!=3) {
                        return;
                    }
                }
            }
        }

        boolean final_add_task = false;
        // Checked without holding atLock, so two concurrent calls can both pass and both submit;
        // submitAWork's unique-name check then limits enqueueing.
        final boolean has_task = AssetInCloudDownloadWorker.hasTask(mContext, name, version);
        if (!has_task) {
            final_add_task = true;
        } else if (AssetInCloudDownloadWorker.getStatus(mContext, name, version)==AssetInCloudDownloadWorker.AIC_ST.FAILURE) {
            final_add_task = true;
        }

        if (final_add_task) {
            addATask(name, version, url, checksum);
            submitAWork(name, version, url, checksum);
        }
    }

    /**
     * Returns the highest numeric version among ready or downloading entries. Example: "2" ready,
     * "5" released and "3" downloading give 3; no such entry gives 0. A non-numeric version makes
     * parseInt throw NumberFormatException.
     */
    public int getDownloadVersion(final String name) {
        int nRet = 0;
        synchronized (atLock) {
            for(final AssetInfo info:mAssetsInfo) {
                if (info.name.equals(name)) {
                    if (info.status==1 || info.status==2) {
                        if (nRet < Integer.parseInt(info.version)) {
                            nRet = Integer.parseInt(info.version);
                        }
                    }
                }
            }
        }

        return nRet;
    }

    /**
     * Returns 0 for an untracked name and version. For a tracked one, the worker is queried while
     * atLock is held.
     */
    public int getProgress(final String name, final String version) {
        synchronized (atLock) {
            for(final AssetInfo info: mAssetsInfo) {
                if (info.name.equals(name) && info.version.equals(version)) {
                    return AssetInCloudDownloadWorker.getProgress(mContext, name, version);
                }
            }
        }
        return 0;
    }

    /**
     * Until init runs the list is empty, so downloadCloudAsset finds no existing entry and the
     * lookups return 0.
     */
    public void init() {
        // restore tasks;
        fetchAllTasks();
        // Entries to drop are collected and removed after the loop, because deleting inside the
        // for-each would break iteration.
        List<AssetInfo> ptr_remove = new ArrayList<>();
        synchronized (atLock) {
            for(final AssetInfo info:mAssetsInfo) {
                if (info.status==1) {
                    continue;
                }

                // Released entries have their files queued for deletion, are reported as released,
                // and have their worker task finished and cancelled before being dropped.
                if (info.status==3) {
                    // ready release
                    executors.execute(new DispatchRunnable(23, this, info));

                    // released -> remove
                    AssetNativeUtils.cloudAssetReleased(info.name, getAssetPath(info.name, info.version));
                    ptr_remove.add(info);
                    AssetInCloudDownloadWorker.finishATask(mContext, info.name, info.version);
                    // stop worker
                    stopATask(info.name, info.version);
                    continue;
                }

                // Gives each pending entry a fresh 30-tick NONE allowance in the monitor.
                info.cntNone = 0;

                final AssetInCloudDownloadWorker.AIC_ST st = AssetInCloudDownloadWorker.getStatus(
                        mContext,
                        info.name,
                        info.version);
                if (st == AssetInCloudDownloadWorker.AIC_ST.SUCCESS) {
                    AssetNativeUtils.cloudAssetReady(info.name, getAssetPath(info.name, info.version));
                    info.status = 1;
                    dumpAllTasks();

                    // clear all
                    AssetInCloudDownloadWorker.finishATask(mContext, info.name, info.version);
                } else if (st== AssetInCloudDownloadWorker.AIC_ST.FAILURE) {
                    AssetNativeUtils.cloudAssetFailure(info.name,0);
                    ptr_remove.add(info);
                    AssetInCloudDownloadWorker.finishATask(mContext, info.name, info.version);
                } else {
                    // Any other status, NONE included, is resubmitted. submitAWork skips the
                    // enqueue when the unique work already exists.
                    submitAWork(info.name, info.version, info.url, info.checksum);
                }
            }
        }

        // remove released and failed tasks
        for(AssetInfo info:ptr_remove) {
            // Each delATask locks and rewrites preferences separately, so n removals write n
            // times.
            delATask(info.name, info.version);
        }

        // monitor all;
        monitorAssetTasks();
    }

    /** Deletes a released version's files; init runs it as DispatchRunnable kind 23. */
    public static void removeReleasedFiles(AssetInCloud cloud, AssetInfo info) {
        try {
            Data.Builder builder = new Data.Builder();
            builder.putString("path", cloud.getAssetPath(info.name, info.version));
            Data inputData =  builder.build();
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest
                    .Builder(AssetRmWorker.class)
                    .setInputData(inputData)
                    .build();
            // Deletion of the asset files is handed to a worker under
            // "rm-<name>-v<version>"; init drops the entry itself before that
            // work has necessarily run.
            WorkManagerImpl.getInstance(cloud.mContext).enqueueUniqueWork("rm-"+info.name+"-v"+info.version, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
        } catch(Exception ex) {
            // Exceptions from building or enqueueing the deletion are caught here and go
            // unreported.
            String error_msg = ex.getMessage();
        }
    }

    /**
     * Marks every version of the name as released and cancels their work. The files stay on disk
     * until the next init handles status 3 entries, and the entries stay listed so a later
     * download can re-add them.
     */
    public void releaseAsset(final String name) {
        boolean modify = false;

        synchronized (atLock) {
            for(final AssetInfo info:mAssetsInfo) {
                if (info.name.equals(name)) {
                    // modify status
                    info.status = 3;
                    AssetInCloudDownloadWorker.finishATask(mContext, info.name, info.version);
                    // stop worker
                    stopATask(info.name, info.version);
                    modify = true;
                }
            }

            if (modify) {
                dumpAllTasks();
            }
        }
    }

    public void releaseAssetVersion(final String name, final String version) {
        boolean modify = false;
        synchronized (atLock) {
            for(final AssetInfo info:mAssetsInfo) {
                if (info.name.equals(name) && info.version.equals(version)) {
                    // modify status
                    info.status = 3;
                    modify = true;
                }
            }

            if (modify) {
                dumpAllTasks();
            }
        }
        // Finishing and cancelling run outside the lock and happen even when no entry matched.
        AssetInCloudDownloadWorker.finishATask(mContext, name, version);
        // stop worker
        stopATask(name, version);
    }
}
