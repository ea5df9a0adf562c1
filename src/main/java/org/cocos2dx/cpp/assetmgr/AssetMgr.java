/*
 * Downloads Play asset packs on request, copies their jigs, collection and daily folders into a
 * per-pack cache under the app's files directory, and reports the outcome to native code through
 * AssetNativeUtils. Each pack has an AssetInfo entry in assetsInfo that moves from INITIALIZED
 * through DOWNLOADING and CACHING to CACHED or CACHE_FAILED. Only name and status are saved to
 * SharedPreferences. begin2DownloadAsset queues work on the five-thread executor, downloadAsset
 * branches on the pack's current state, and scheduleRetry re-runs it after a delay. onStateUpdate,
 * reached through the static dispatchStateUpdate, feeds progress and completion back in. init must
 * run before monitoring starts, and onDestroy ends the monitor loop and stops the executor.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.AssetPackStates;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.cocos2dx.cpp.NativeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssetMgr {

    /**
     * saveAssetsInfo stores the constant's name and loadAssetsInfo reads it back with valueOf.
     * Renaming a constant makes saved entries with the old name fail to load.
     */
    public enum AssetStatus {
        INITIALIZED,
        DOWNLOADING,
        DOWNLOADED,
        CACHING,
        CACHED,
        CACHE_FAILED
    }

    /**
     * progress is a 0–100 percentage that also serves as a started flag: begin2DownloadAsset sets
     * it to 1 and ignores any pack whose progress is already above 0. retryCount counts failed
     * fetch attempts against MAX_RETRY. Neither field is persisted.
     */
    public class AssetInfo {
        String name;
        AssetStatus status;
        int progress;
        int retryCount;
    }

    private static final String KEY_ASSETS_INFO = "assets_info";
    /**
     * Keyed by the name from AssetUtils.correctAssetPackName. The map is concurrent, but code here
     * still takes assetsInfoLock because it reads an entry and then changes its fields in several
     * steps.
     */
    private Map<String, AssetInfo> assetsInfo = new ConcurrentHashMap<>();
    private final Object assetsInfoLock = new Object();
    private static final String TAG = "jigsol";
    private static final int MAX_RETRY = 3;
    /**
     * With MAX_RETRY at 3, a pack whose fetch keeps failing gets three delayed retries, about 30
     * seconds of waiting in total, before native code is told it failed.
     */
    private static final long RETRY_DELAY_MS = 10_000L; // 10 seconds
    /**
     * The sleeps in scheduleRetry and runBegin2DownloadAsset run inside pool tasks, so each
     * waiting task holds one of these threads until it wakes.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(5);
    Context mContext;
    /**
     * Only onDestroy sets this. It is volatile so the loop in runMonitorCacheTasks, running on
     * another thread, sees the change.
     */
    private volatile boolean mNeedQuit = false;

    /**
     * Held around the AssetTaskCoordinator calls in fetchLocation, endUsingAssetPack and the
     * monitor loop, so adding, deleting and checking copy tasks don't interleave.
     */
    private final Object cacheTaskLock = new Object();

    /**
     * mListener is set by a field initializer, which Java runs before this constructor body, so it
     * is already non-null when it is registered here.
     */
    public AssetMgr(Context ctx) {
        mContext = ctx;
        AssetPackManager amgr = AssetPackManagerFactory.getInstance(mContext.getApplicationContext());
        amgr.registerListener(mListener);
    }

    /**
     * Asks Play for the pack's state and branches in the callback, which runs on the given
     * executor. Status 4 goes on to fetchLocation. Status 2 or 3 only marks the entry DOWNLOADING.
     * Status 9 reports failure code 7. Any other status resets progress and requests a fetch. An
     * exception, or a failed fetch request, goes to scheduleRetry. The code expects the pack's
     * entry to exist already, as begin2DownloadAsset creates it.
     */
    private void downloadAsset(String assetPackName, ExecutorService executor) {
        // 根据场景，你可以决定在哪里(哪个线程)去处理这些回调。简单的任务可以放在主线程。
        AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(mContext.getApplicationContext());
        Task<AssetPackStates> packStateTask = assetPackManager.getPackStates(Collections.singletonList(assetPackName));
        packStateTask.addOnCompleteListener(executor, new OnCompleteListener<AssetPackStates>() {
            @Override
            public void onComplete(Task<AssetPackStates> task) {
                try {
                    AssetPackState assetPackState = task.getResult().packStates().get(assetPackName);

                    if (assetPackState.status() == 4) { // COMPLETED
                        fetchLocation(assetPackName);
                    } else if (assetPackState.status() == 2 || assetPackState.status() == 3) {
                        synchronized (assetsInfoLock) {
                            // set current asset status to DOWNLOADING
                            assetsInfo.get(assetPackName).status = AssetStatus.DOWNLOADING;
                            saveAssetsInfo();
                        }
                    } else if (assetPackState.status() == 9) {
                        AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 7);
                    } else {
                        // 其他状态需要主动去下载资源包
                        // 更新状态
                        synchronized (assetsInfoLock) {
                            // set current asset status to DOWNLOADING
                            assetsInfo.get(assetPackName).status = AssetStatus.DOWNLOADING;
                            // Setting progress back to 0 reopens the guard in begin2DownloadAsset
                            // until a downloading update raises progress again.
                            assetsInfo.get(assetPackName).progress = 0;
                            saveAssetsInfo();
                        }

                        Task<AssetPackStates> requestDownloadTask = assetPackManager.fetch(
                                Collections.singletonList(assetPackName));
                        // Only failure is acted on, and each failed request uses up one retry.
                        requestDownloadTask.addOnSuccessListener(result -> {
                            // do nothing, or you can update your UI
                        }).addOnFailureListener(exception -> {
                            // if this task failed, we need to retry later
                            scheduleRetry(assetPackName, executor);
                        });
                    }
                } catch (Exception e) {
                    // if this task failed, we need to retry later
                    scheduleRetry(assetPackName, executor);
                }
            }
        });
    }

    /**
     * Finds where the installed pack lives on the device and marks its entry CACHING, creating the
     * entry if it is unknown. For each of the jigs, collection and daily subfolders that exists,
     * it queues a copy. For pack p the jigs copy goes to <filesDir>/jigs_cache/p/jigs. A null
     * location reports failure code 6, an empty path code 1, and an exception while queuing code
     * 5. assetsCached or assetCacheFailed then move the entry out of CACHING.
     */
    private void fetchLocation(String assetPackName) {
        Context context = mContext.getApplicationContext();
        AssetPackManager am = AssetPackManagerFactory.getInstance(context);
        AssetPackLocation assetPackLocation = am.getPackLocation(assetPackName);
        String assetsPath = assetPackLocation != null ? assetPackLocation.assetsPath() : null;

        if (assetsPath != null && !assetsPath.equals("")) {

            synchronized (assetsInfoLock) {
                AssetInfo assetInfo = assetsInfo.get(assetPackName);
                if (assetInfo == null) {
                    assetInfo = new AssetInfo();
                    assetInfo.name = assetPackName;
                    assetInfo.status = AssetStatus.DOWNLOADING;
                    // An entry created here starts at 99, just below the 100 that assetsCached
                    // sets.
                    assetInfo.progress = 99;
                    assetInfo.retryCount = 0;
                    assetsInfo.put(assetPackName, assetInfo);
                }
                if (assetInfo.status != AssetStatus.DOWNLOADING && assetInfo.status != AssetStatus.INITIALIZED) {
                    // 如果不是下载中或者未初始化状态时,记录当前状态用于调试错误
                    Objects.toString(assetInfo.status);
                }
                assetInfo.status = AssetStatus.CACHING;
                saveAssetsInfo();
            }

            try {
                File cacheFolder;
                cacheFolder = mContext.getFilesDir();

                // Queuing all subfolders under one hold of the lock stops the monitor's
                // checkAllTasks pass from seeing only some of a pack's copy tasks.
                synchronized (cacheTaskLock) {
                    File destFolder;
                    if (new File(assetsPath, "jigs").exists()) {
                        destFolder = new File(cacheFolder.getAbsolutePath() + "/jigs_cache/" + assetPackName + "/jigs");
                        AssetTaskCoordinator.addAssetTask(mContext, assetPackName, new File(assetsPath, "jigs"), destFolder);
                    }
                    if (new File(assetsPath, "collection").exists()) {
                        destFolder = new File(cacheFolder.getAbsolutePath() + "/jigs_cache/" + assetPackName + "/collection");
                        AssetTaskCoordinator.addAssetTask(mContext, assetPackName, new File(assetsPath, "collection"), destFolder);
                    }
                    if (new File(assetsPath, "daily").exists()) {
                        destFolder = new File(cacheFolder.getAbsolutePath() + "/jigs_cache/" + assetPackName + "/daily");
                        AssetTaskCoordinator.addAssetTask(mContext, assetPackName, new File(assetsPath, "daily"), destFolder);
                    }
                }

            } catch (Exception ex) {
                ex.toString();
                AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 5);
            }

        }
        else if (assetsPath != null) {
            // 资源路径为空字符串
            AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 1);
        }
        else {
            // 未找到资源包或资源路径
            AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 6);
        }
    }

    /**
     * Bumps the retry count under the lock, then queues a delayed downloadAsset. Starting from 0,
     * the failures raise the count to 1, 2 and 3. The next failure finds 3 >= MAX_RETRY, reports
     * failure code 2 and stops retrying.
     */
    private void scheduleRetry(String assetPackName, ExecutorService executor) {
        synchronized (assetsInfoLock) {
            int retryCount = assetsInfo.get(assetPackName).retryCount;
            if (retryCount >= MAX_RETRY) {
                // 下载重试超过上限,则触发asset下载失败
                AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 2);
                return;
            }
            assetsInfo.get(assetPackName).retryCount = retryCount + 1;
            saveAssetsInfo();
        }
        // 延迟后添加到执行器
        executor.execute(() -> {
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            downloadAsset(assetPackName, executor);
        });
    }

    /**
     * shutdown accepts no new tasks but lets queued ones finish. The monitor loop sees mNeedQuit
     * only after its current sleep ends.
     */
    public void onDestroy() {
        mNeedQuit = true;
        Context context = mContext.getApplicationContext();
        AssetPackManagerFactory.getInstance(context).unregisterListener(mListener);

        executor.shutdown();
    }

    private void ignoreEndUsingResult(Void result) {
        // Do nothing
    }

    private void reportEndUsingError(Exception exception) {
        exception.getMessage();
    }

    /**
     * Checks free space through AssetUtils.isDiskSpaceAvailable twice, with 200 and then 500.
     * Failing the first check reports issue (1, 2), sends failure code 0 and starts no download.
     * Failing only the second reports issue (1, 1) and continues. After a one-second wait it calls
     * downloadAsset. Any exception sends failure code 8.
     */
    private void runBegin2DownloadAsset(String assetPackName) {
        try {
            boolean hasSpace = AssetUtils.isDiskSpaceAvailable(mContext, 200L);
            if (!hasSpace) {
                NativeUtils.reportIssue(1, 2);
                AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 0);
                return;
            }
            hasSpace = AssetUtils.isDiskSpaceAvailable(mContext, 500L);
            if (!hasSpace) {
                NativeUtils.reportIssue(1, 1);
            }
            Thread.sleep(1000);
            downloadAsset(assetPackName, executor);
        } catch (Exception e) {
            AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 8);
            return;
        }
    }

    /**
     * On the first call for pack p, an INITIALIZED entry is created, progress goes from 0 to 1,
     * and the start is queued. A second call finds progress 1 and returns, so one pack is never
     * started twice while its progress is above 0. retryCount is cleared so each new start gets
     * the full MAX_RETRY.
     */
    public void begin2DownloadAsset(String assetPackName, int token) {
        assetPackName = AssetUtils.correctAssetPackName(assetPackName);
        synchronized (assetsInfoLock) {
            if (!assetsInfo.containsKey(assetPackName)) {
                AssetInfo assetInfo = new AssetInfo();
                assetInfo.name = assetPackName;
                assetInfo.status = AssetStatus.INITIALIZED;
                assetInfo.progress = 0;
                assetInfo.retryCount = 0;
                assetsInfo.put(assetPackName, assetInfo);
                saveAssetsInfo();
            }
            if (assetsInfo.get(assetPackName).progress > 0) {
                // already in downloading/cache/cached/failed status
                return;
            }
            assetsInfo.get(assetPackName).progress = 1; // set to starting progress
            assetsInfo.get(assetPackName).retryCount = 0;
        }
        executor.execute(new AssetMgrCallbackRunnable(this, assetPackName, 0));
    }

    /**
     * Runs three independent steps, each in its own try, so a failure in one doesn't stop the
     * others. First it drops the copy task and the entry, saving the change. Then it enqueues
     * AssetRmWorker as unique work named rm-<pack>, passing the cache folder path. Last it asks
     * Play to remove the pack. APPEND_OR_REPLACE chains a second removal behind a pending one with
     * the same name instead of dropping it.
     */
    public void endUsingAssetPack(String assetPackName) {
        assetPackName = AssetUtils.correctAssetPackName(assetPackName);
        try {
            synchronized (cacheTaskLock) {
                AssetTaskCoordinator.delAssetTask(mContext, assetPackName);
            }
            synchronized (assetsInfoLock) {
                assetsInfo.remove(assetPackName);
                saveAssetsInfo();
            }
        } catch (Exception e) {
        }

        try {
            File cacheFolder;
            cacheFolder = mContext.getFilesDir();
            File file = new File(cacheFolder.getPath() + "/jigs_cache/" + assetPackName);

            Data.Builder builder = new Data.Builder();
            builder.putString("path", file.getAbsolutePath());
            Data data = builder.build();

            OneTimeWorkRequest.Builder builder1 = new OneTimeWorkRequest.Builder(AssetRmWorker.class);
            builder1.setInputData(data);
            OneTimeWorkRequest workRequest = builder1.build();

            String tag = "rm-"+assetPackName;
            WorkManagerImpl wm = WorkManagerImpl.getInstance(mContext);
            wm.enqueueUniqueWork(tag, ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest);
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            AssetPackManager impl = AssetPackManagerFactory.getInstance(mContext);
            Task<Void> task = impl.removePack(assetPackName);
            task.addOnSuccessListener(this::ignoreEndUsingResult)
                    .addOnFailureListener(this::reportEndUsingError);
        } catch (Exception e) {
        }
    }

    /**
     * An unknown pack reports 0, the same value as a pack that has not started.
     */
    public int getDownloadProgress(String assetPackName) {
        assetPackName = AssetUtils.correctAssetPackName(assetPackName);
        synchronized (assetsInfoLock) {
            AssetInfo assetInfo = assetsInfo.get(assetPackName);
            if (assetInfo != null) {
                return assetInfo.progress;
            }
        }
        return 0;
    }

    /**
     * Returns the pack's cache folder only if it exists as a directory with at least one child,
     * and an empty string otherwise.
     */
    public String getAssetCachePath(String assetPackName) {
        String result = "";
        assetPackName = AssetUtils.correctAssetPackName(assetPackName);
        try {
            File cacheFolder, resultFolder;
            cacheFolder = mContext.getFilesDir();
            resultFolder = new File(cacheFolder.getPath() + "/jigs_cache/" + assetPackName);
            if (resultFolder.exists() && resultFolder.isDirectory()) {
                File[] childList = resultFolder.listFiles();

                if (childList.length > 0)
                    result = resultFolder.getAbsolutePath();
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String getAllAssetsPath() {
        String result = "";
        return result;
    }


    /**
     * Replaces the map with the saved entries, restoring name and status only. progress comes back
     * as 0, so begin2DownloadAsset will start a restored pack again. If an entry cannot be parsed,
     * loading stops there and keeps the entries read before it.
     */
    private void loadAssetsInfo() {
        synchronized (assetsInfoLock) {
            assetsInfo.clear();
            SharedPreferences sharedPref = mContext.getSharedPreferences(KEY_ASSETS_INFO, Context.MODE_PRIVATE);
            String savedInfo = sharedPref.getString(KEY_ASSETS_INFO, "");

            if (savedInfo.length() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(savedInfo);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        AssetInfo assetInfo = new AssetInfo();
                        assetInfo.name = json.getString("name");

                        assetInfo.status = AssetStatus.valueOf(json.getString("status"));
                        assetInfo.retryCount = 0;
                        assetInfo.progress = 0;
                        assetsInfo.put(assetInfo.name, assetInfo);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Rewrites the whole map as a JSON array of name and status objects. apply() writes
     * asynchronously. Each shown caller holds assetsInfoLock, so no entry changes while the array
     * is built. Progress changes on their own are never saved.
     */
    private void saveAssetsInfo() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(KEY_ASSETS_INFO, Context.MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray();
            for (Map.Entry<String, AssetInfo> entry : assetsInfo.entrySet()) {
                JSONObject json = new JSONObject();
                AssetInfo assetInfo = entry.getValue();
                json.put("name", assetInfo.name);
                json.put("status", assetInfo.status.name());
                jsonArray.put(json);
            }
            sharedPref.edit().putString(KEY_ASSETS_INFO, jsonArray.toString()).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Milliseconds between checkAllTasks passes in runMonitorCacheTasks.
     */
    private static final long CACHE_CHECK_INTERVAL = 2000;


    /**
     * Saved entries load first, then one checkAllTasks pass runs with true (the loop passes
     * false), and only then is the periodic monitor queued.
     */
    public void init() {
        loadAssetsInfo();

        AssetTaskCoordinator.checkAllTasks(mContext, this, true);

        monitorCacheTasks();
    }

    private void monitorCacheTasks() {
        executor.execute(new AssetDispatchRunnable(this, 1));
    }

    /**
     * An interrupt is swallowed and the loop continues, so only mNeedQuit ends it.
     */
    private void runMonitorCacheTasks() {
        while (!mNeedQuit) {
            try {
                Thread.sleep(CACHE_CHECK_INTERVAL);
                synchronized (cacheTaskLock) {
                    AssetTaskCoordinator.checkAllTasks(mContext, this, false);
                }
            } catch (InterruptedException e) {
                ;
            }
        }
    }

    public void assetsCached(String assetPackName, String filePath) {
        synchronized (assetsInfoLock) {
            AssetInfo info = assetsInfo.get(assetPackName);
            // Tolerates a missing entry. Only a CACHING entry becomes CACHED. An entry's progress
            // reaches 100 either way, and native code is always told.
            if (info != null && info.status == AssetStatus.CACHING) {
                info.status = AssetStatus.CACHED;
                saveAssetsInfo();
            }
            if (info != null) info.progress = 100;
        }
        AssetNativeUtils.aabAssetReady(AssetUtils.getAssetPackName(assetPackName), filePath);
    }

    /**
     * Unlike assetsCached, this leaves progress unchanged. Native code gets failure code 3 whether
     * or not the entry exists.
     */
    public void assetCacheFailed(String assetPackName) {
        synchronized (assetsInfoLock) {
            AssetInfo info = assetsInfo.get(assetPackName);
            if (info != null && info.status == AssetStatus.CACHING) {
                info.status = AssetStatus.CACHE_FAILED;
                saveAssetsInfo();
            }
        }
        AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(assetPackName), 3);
    }

    /**
     * Reports issue (100, 16) before sending failure code 4 for the pack.
     */
    static void reportAssetPackFailure(String packName) {
        NativeUtils.reportIssue(100, 16);
        AssetNativeUtils.aabAssetFailure(AssetUtils.getAssetPackName(packName), 4);
    }

    // 监听资源包状态变化
    private AssetPackStateUpdateListener mListener = new AssetMgrEventHandler(this);

    /**
     * These package-level static methods let helper classes in this package reach the private
     * methods.
     */
    static void runMonitorCacheTasks(AssetMgr manager) {
        manager.runMonitorCacheTasks();
    }

    static void runBegin2DownloadAsset(AssetMgr manager, String assetPackName) {
        manager.runBegin2DownloadAsset(assetPackName);
    }

    static void fetchLocationFor(AssetMgr manager, String assetPackName) {
        manager.fetchLocation(assetPackName);
    }

    static void dispatchStateUpdate(AssetMgr manager, AssetPackState state) {
        manager.onStateUpdate(state);
    }

    /**
     * Status 4 queues an AssetMgrCallbackRunnable, status 2 updates progress in place, 5 and 6
     * queue an AssetDispatchRunnable, and every other status is ignored. A downloading update for
     * an unknown pack creates an entry in memory without saving it.
     */
    private void onStateUpdate(AssetPackState state) {
        Context context = mContext.getApplicationContext();
        AssetPackManagerFactory.getInstance(context);

        String packName = state.name();
        switch (state.status()) {
            case 4: // Complete, get file's location
                executor.execute(new AssetMgrCallbackRunnable(this, packName, 1));
                return;
            case 2: // Downloading
                // Clamped to 1–99, so progress never looks unstarted or finished. For example, 30
                // of 200 bytes gives 15, 0 of 200 gives 0 and becomes 1, and 200 of 200 gives 100
                // and becomes 99.
                long size = state.bytesDownloaded() * 100 / state.totalBytesToDownload();
                if (size >= 100) size = 99;
                if (size < 1) size = 1;
                synchronized (assetsInfoLock) {
                    AssetInfo assetInfo = assetsInfo.get(packName);
                    if (assetInfo == null) {
                        assetInfo = new AssetInfo();
                        assetInfo.name = packName;
                        assetInfo.status = AssetStatus.DOWNLOADING;
                        assetInfo.progress = 0;
                        assetInfo.retryCount = 0;
                        assetsInfo.put(packName, assetInfo);
                    }
                    assetInfo.progress = (int) size;
                }
                return;
            case 5:
            case 6:
                executor.execute(new AssetDispatchRunnable(packName, 2));
                return;
            default: return;
        }
    }
}
