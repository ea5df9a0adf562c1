/*
 * Deletes the file or folder given as the "path" input as a WorkManager job, using
 * AssetInCloudDownloadWorker.deleteRecursive.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;

/**
 * Deletes the file or folder named by its "path" input.
 */
public class AssetRmWorker extends Worker {

    public AssetRmWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String path = getInputData().getString("path");
        // A missing input fails, but a path that no longer exists succeeds, so a second run for
        // the same path also succeeds.
        if (path == null) {
            return Result.failure();
        }
        File file = new File(path);
        if (file.exists() && !AssetInCloudDownloadWorker.deleteRecursive(file)) {
            return Result.failure();
        }
        return Result.success();
    }
}
