/*
 * Keeps a persistent comma-separated list of asset copy jobs in SharedPreferences and runs them
 * through WorkManager, one unique work chain per pack name. addAssetTask records a job and
 * enqueues a copy worker. checkAllTasks later polls each recorded job, keeps the unfinished ones
 * and reports finished ones to AssetMgr as cached or failed. delAssetTask drops a pack's jobs and
 * cancels its work. Each record has the form packName:jobKey, and parsing relies on the key
 * splitting on three underscores into source and destination paths.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;

public class AssetTaskCoordinator {
    /**
     * Name of the private preferences file; the list itself is stored under the key "tasks".
     */
    private static String KEY_TASKS = "asset_tasks";

    public static void addAssetTask(Context context, String assetName, File sourcePath, File destPath) {

        SharedPreferences prefs = context.getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);

        // Neither the pack name nor the paths may contain ':' or ',', since those characters
        // separate fields and records when the list is parsed.
        String taskinfoNew = assetName + ":" + AssetCopyWorker.jobKey(sourcePath.getAbsolutePath(), destPath.getAbsolutePath());

        String tasks = prefs.getString("tasks", "");
        // This is a substring test, so a record contained in a longer existing record also counts
        // as present and is not enqueued.
        if(tasks.contains(taskinfoNew)) {
            // already added
            return;
        }
        // The first append leaves a leading comma; readers skip the resulting empty item.
        prefs.edit().putString("tasks", tasks + "," + taskinfoNew).apply();

        enqueueUnique(context, assetName, sourcePath, destPath);
    }

    public static void checkAllTasks(Context context, AssetMgr assetMgr, boolean autoStopUselessWorker) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
            String tasks = prefs.getString("tasks", "");
            String[] list = tasks.split(",");
            String newList = "";
            for(String item : list) {
                if(!item.isEmpty()) {
                    String[] tokens = item.split(":");
                    String assetPackName = tokens[0];
                    String[] pathinfo = tokens[1].split("___");
                    File sourcePath = new File(pathinfo[0]);
                    File destPath = new File(pathinfo[1]);

                    // Unfinished jobs stay in the list and, when the flag is set, are enqueued
                    // again; finished jobs are dropped after reporting.
                    if(!AssetCopyWorker.isCompleted(context, sourcePath.getAbsolutePath(), destPath.getAbsolutePath())) {
                        // still has a working worker
                        if(newList.length() > 0) {
                            newList += "," + item;
                        }
                        else {
                            newList += item;
                        }

                        // make sure the worker is enqueued
                        if(autoStopUselessWorker)
                            enqueueUnique(context, assetPackName, sourcePath, destPath);
                    }
                    else if(false == AssetCopyWorker.isSuccess(context, sourcePath.getAbsolutePath(), destPath.getAbsolutePath())) {
                        // failed
                        assetMgr.assetCacheFailed(assetPackName);
                    }
                    else {
                        // succ
                        assetMgr.assetsCached(assetPackName, destPath.getParent());
                    }
                }

            }
            // Any exception, such as a record without a colon, skips this write, so the stored
            // list stays unchanged.
            prefs.edit().putString("tasks", newList).apply();
        }
        catch (Exception e) {}
    }

    public static void delAssetTask(Context context, String assetPackName) {
        SharedPreferences prefs = context.getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
        String tasks = prefs.getString("tasks", "");
        String[] list = tasks.split(",");
        String newTasks = "";
        for(String item : list) {
            if(!item.isEmpty()) {
                String[] pair = item.split(":");
                // Every record for this pack is removed, not just the first one.
                if(false == pair[0].equals(assetPackName)) {
                    if(newTasks.length() > 0) {
                        newTasks += "," + item;
                    }
                    else {
                        newTasks += item;
                    }
                }

            }
        }
        prefs.edit().putString("tasks", newTasks).apply();

        WorkManager workManager = WorkManager.getInstance(context);
        workManager.cancelUniqueWork(assetPackName);
    }

    private static void enqueueUnique(Context context, String assetPackName, File sourcePath, File destPath) {
        if(!destPath.exists())
            destPath.mkdirs();
        Data input = new Data.Builder()
                .putString("source", sourcePath.getAbsolutePath())
                .putString("dest", destPath.getAbsolutePath())
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AssetCopyWorker.class)
                .setInputData(input)
                .build();

        // If the existing chain has failed or been cancelled, it is replaced rather than extended.
        WorkManager.getInstance(context).enqueueUniqueWork(
                assetPackName,
                ExistingWorkPolicy.APPEND_OR_REPLACE, // 如果存在就追加到队列尾部
                request
        );
    }
}
