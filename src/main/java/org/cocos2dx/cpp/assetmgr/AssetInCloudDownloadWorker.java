/*
 * Runs as a WorkManager job that downloads a zip archive into a temp file, resuming from any bytes
 * already there, checks its MD5, and unpacks it into a destination directory. Each job's status
 * and percentage live in one SharedPreferences file under keys built from name and version. The
 * worker writes those keys, and static helpers read or clear them without needing a worker
 * instance. doWork checks the input, creates parent directories, clears the destination and marks
 * the job RUNNING. It then makes up to three attempts of download, verify and unzip, ending by
 * storing SUCCESS with 100 or storing FAILURE.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.StatusRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetInCloudDownloadWorker extends Worker {
    /**
     * Statuses are stored by their enum name. NONE is never written here; getStatus returns it
     * only when no status key exists.
     */
    public enum AIC_ST
    {
        NONE,
        SUCCESS,
        FAILURE,
        RUNNING
    }
    /**
     * Every job shares this one preferences file; a job's own keys are its jobKey followed by
     * KEY_STATUS or KEY_PROGRESS.
     */
    private static final String KEY_TASKS = "cloud_tasks"; // SharedPreferences 键名
    private static final String KEY_STATUS = ".status";
    private static final String KEY_PROGRESS = ".progress";

    public AssetInCloudDownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Writes status and percentage in a single edit, so a reader never sees a new percentage
     * paired with a stale status from this call. apply updates the in-memory values at once and
     * writes to disk in the background.
     */
    private void saveProgress(@NonNull Context c, String name, String version, int progress, AIC_ST status)
    {
        String jobid = jobKey(name,version);
        c.getApplicationContext().getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE)
                .edit()
                .putString(jobid + KEY_STATUS, status.name())
                .putInt(jobid + KEY_PROGRESS, progress)
                .apply();
    }

    /**
     * Changes only the status key, so after FAILURE the last saved percentage is still readable
     * through getProgress.
     */
    private static void setStatus(Context c, String name, String version, AIC_ST status)
    {
        String jobid = jobKey(name,version);
        c.getApplicationContext().getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE)
                .edit()
                .putString(jobid + KEY_STATUS, status.name())
                .apply();
    }

    /**
     * For name "maps" and version "3" this gives "maps___3", whose keys are "maps___3.status" and
     * "maps___3.progress".
     */
    public static String jobKey(String name, String version)
    {
        return name + "___" + version;
    }

    /**
     * Looks up unique work by the given name on WorkManager's background executor and returns true
     * if any matching work is RUNNING or ENQUEUED. An empty result, or an execution or interrupt
     * error while waiting, gives false.
     */
    public static boolean hasWorkManagerTask(Context c, String jobValue)
    {
        try {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(c);
            StatusRunnable<List<WorkInfo>> statusRunnable = StatusRunnable.forUniqueWork(workManager, jobValue);
            workManager.getWorkTaskExecutor().getBackgroundExecutor().execute(statusRunnable);
            // Blocks the calling thread until the background lookup has finished.
            List<WorkInfo> workInfos = statusRunnable.getFuture().get();
            if (workInfos != null && !workInfos.isEmpty()) {
                for (WorkInfo workInfo : workInfos) {
                    WorkInfo.State state = workInfo.getState();
                    if ((state == WorkInfo.State.RUNNING ||
                            state == WorkInfo.State.ENQUEUED)) {
                        return true;
                    }
                }
            }
        }
        catch (ExecutionException e)
        {

        }
        catch (InterruptedException e)
        {

        }
        return false;
    }

    /**
     * Checks only the status key, so a job counts as known from the moment any status is written
     * until finishATask removes it.
     */
    public static boolean hasTask(@NonNull Context c, String name, String version)
    {
        String jobid = jobKey(name,version);
        SharedPreferences prefs = c.getApplicationContext().getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
        return prefs.contains(jobid + KEY_STATUS);
    }

    public static int getProgress(@NonNull Context c, String name, String version)
    {
        String jobid = jobKey(name,version);
        SharedPreferences prefs = c.getApplicationContext().getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
        // Returns 0 when no percentage has been saved for this job.
        return prefs.getInt(jobid + KEY_PROGRESS, 0);
    }

    public static AIC_ST getStatus(@NonNull Context c, String name, String version)
    {
        String jobid = jobKey(name,version);
        SharedPreferences prefs = c.getApplicationContext().getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE);
        String st = prefs.getString(jobid + KEY_STATUS, "");
        if(st.isEmpty())
            return AIC_ST.NONE;
        // Stored strings come from AIC_ST.name() in this class, so they map back to the same
        // constant.
        return AIC_ST.valueOf(st);
    }

    /**
     * Removes the status key only. Afterwards hasTask gives false and getStatus gives NONE, while
     * getProgress still returns the last stored percentage.
     */
    public static void finishATask(@NonNull Context c, String name, String version)
    {
        String jobid = jobKey(name,version);
        c.getApplicationContext().getSharedPreferences(KEY_TASKS, Context.MODE_PRIVATE)
                .edit()
                .remove(jobid + KEY_STATUS)
                .apply();
    }
    @NonNull
    @Override
    public Result doWork() {
        // 1. 获取参数
        String url = getInputData().getString("url");
        String name = getInputData().getString("name");
        String version = getInputData().getString("version");
        String tempPath = getInputData().getString("temp");
        String finalPath = getInputData().getString("dest");
        String checksum = getInputData().getString("checksum");

        // A missing url, name, version, dest or checksum ends the job at once with FAILURE
        // recorded.
        if (url == null || name == null || version == null || finalPath == null || checksum == null)
            return markFailed(new Result.Failure());

        try{
            //创造目录
            File fp = new File(tempPath).getParentFile();
            if(!fp.exists())
            {
                fp.mkdirs();
            }

            fp = new File(finalPath).getParentFile();
            if(!fp.exists())
            {
                fp.mkdirs();
            }
        }
        catch (Exception e){
            return markFailed(new Result.Failure());
        }

        try{
            //删除老的目录
            //delete old final path
            File fp = new File(finalPath);
            // The old unpacked content is removed before any download starts, so it is gone even
            // if every later attempt fails.
            if(fp.exists()) {
                deleteRecursive(fp);
            }
        }
        catch (Exception e){
            return markFailed(new Result.Failure());
        }

        // RUNNING is stored before the first attempt so readers see the job as active even before
        // any progress is reported.
        setStatus(getApplicationContext(), name, version, AIC_ST.RUNNING);

        // ====== 内部重试逻辑 (循环 3 次) ======
        int maxRetries = 3;
        int attempt = 0;
        // Stop requests are checked only before each attempt, not during the sleeps or the
        // transfer.
        while (attempt < maxRetries && !isStopped()) {
            attempt++;
            try {
                // 2. 下载 (支持断点)
                File file = new File(tempPath);
                // The length of the temp file left by an earlier run or attempt becomes the offset
                // requested from the server.
                long downloadedBytes = file.exists() ? file.length() : 0;

                boolean downloadSuccess = downloadWithResume(url, file, downloadedBytes, name, version);
                
                // False covers a 416 answer or any status other than 200 or 206; network and file
                // errors are thrown instead and reach the catch below.
                if (!downloadSuccess) {
                    // 下载失败，sleep 一段时间，避免网络半通不通时疯狂消耗资源
                    Thread.sleep(5_000);

                    continue; // 尝试下一轮
                }

                // 3. 校验 MD5
                if (!verifyMd5(file, checksum)) {
                    // 校验失败，删除文件并 sleep，等待下一轮重试
                    file.delete();
                    // The bad file was deleted, so the next attempt finds no temp file and
                    // downloads from byte 0.
                    Thread.sleep(60_000);
                    continue;
                }

                // 4. 解压
                File outputDir = new File(finalPath);
                // A failed unzip ends the loop straight away, so the job reports FAILURE without
                // using its remaining attempts.
                if (unzipFile(file, outputDir)) {
                    file.delete(); // 删除压缩包
                    saveProgress(getApplicationContext(), name, version,100, AIC_ST.SUCCESS); // 确保最终进度如果是 99 变到 100

                    // 任务全部完成
                    return ListenableWorker.Result.success();
                } else {
                    // 解压失败，不再重试
                    break;
                }

            } catch (Exception e) {
                // 遇到未捕获异常或 sleep 打断
                try { Thread.sleep(120_000); } catch (InterruptedException ignored) {}
            }
        }

        // 尝试耗尽或解压失败，任务失败
        return markFailed(new Result.Failure());
    }

    // 标记任务失败
    private Result markFailed(Result r)
    {
        // Reads name and version again from the input data, so it can be called from any point in
        // doWork.
        setStatus(getApplicationContext(), getInputData().getString("name"), getInputData().getString("version"), AIC_ST.FAILURE);
        return r;
    }

    /**
     * Returns true only after the whole response body has been written to the file. It returns
     * false when the server rejects the request, and it throws on I/O errors. Progress is saved as
     * RUNNING while bytes arrive whenever a total size is known.
     */
    private boolean downloadWithResume(String url, File file, long startByte, String name, String version) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        boolean isResumable = (startByte > 0); // 如果有已下载字节数，即为断点续传请求

        if (isResumable) {
            conn.setRequestProperty("Range", "bytes=" + startByte + "-");
        }
        conn.setConnectTimeout(15_000);
        conn.setReadTimeout(30_000);
        
        conn.connect();
        int code = conn.getResponseCode();

        // After the file is deleted, the next attempt has a start offset of 0 and sends no Range
        // header.
        if (code == 416) { //如果返回的code是416，假设已下载字节数超过最大文件，删除，走重新下载流程
            file.delete();
            conn.disconnect();
            return false; 
        }

        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            conn.disconnect();
            return false;
        }
        // A 200 answer carries the whole body, so it replaces the partial bytes instead of
        // following them.
        if (code == HttpURLConnection.HTTP_OK)
            startByte = 0;

        try {
            // ====== 获取总文件大小 ======
            long totalFileBytes = -1;

            // 优先使用 Content-Range (专门为断点续传设计)
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                String contentRange = conn.getHeaderField("Content-Range");
                if (contentRange != null) {
                    // 格式如: bytes 23-9999/20000 -> 取 '/' 后面的数字
                    int slashIndex = contentRange.lastIndexOf('/');
                    if (slashIndex != -1 && slashIndex < contentRange.length() - 1) {
                        try {
                            totalFileBytes = Long.parseLong(contentRange.substring(slashIndex + 1));
                        } catch (NumberFormatException ignored) {
                            totalFileBytes = -1;
                        }
                    }
                }
            }

            // 降级使用 Content-Length 
            if (totalFileBytes <= 0) {
                String contentLengthStr = conn.getHeaderField("Content-Length");
                long len = -1;
                if (contentLengthStr != null && !contentLengthStr.isEmpty()) {
                    try {
                        len = Long.parseLong(contentLengthStr);
                    } catch (NumberFormatException ignored) {}
                }
                
                // 如果是 206，Content-Length 只是本次连接的大小，需要加上已下载的 startByte
                if (len > 0) {
                    // With a 206 answer that has no Content-Range, startByte 4000 and
                    // Content-Length 6000 give a total of 10000.
                    totalFileBytes = (code == HttpURLConnection.HTTP_PARTIAL) ? startByte + len : len;
                }
            }
            // ===========================================

            try (FileOutputStream fos = new FileOutputStream(file, startByte > 0);
                 InputStream is = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                long downloadedBytes = startByte;
                long lastReportTime = 0; // 用于记录上一次发送进度的时间戳

                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                    downloadedBytes += bytesRead;
                    
                    if (totalFileBytes > 0) {
                        long currentTime = System.currentTimeMillis();
                        // 每 0.5 秒 或 下载完成时，更新一次进度
                        if ((currentTime - lastReportTime) > 500 || downloadedBytes == totalFileBytes) {
                            // With 9950 of 10000 bytes this gives 99, and with 10000 bytes it
                            // gives 100, which is clamped to 99. Only doWork stores 100, and only
                            // after a successful unzip.
                            int progress = (int) (100 * downloadedBytes / totalFileBytes);
                            if(progress > 99)
                                progress = 99;
                            saveProgress(getApplicationContext(), name,version,progress,AIC_ST.RUNNING); // 更新 99% 以前的进度
                            lastReportTime = currentTime;
                        }
                    }
                }
            }
            // Reaching the end of the stream counts as success even if fewer bytes arrived than
            // the expected total; the MD5 check in doWork is what catches a short file.
            return true;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Hashes the file in 8 KB chunks. Any error opening or reading it returns false, which doWork
     * treats like a wrong checksum.
     */
    private boolean verifyMd5(File file, String expectedMd5) {
        try (FileInputStream fis = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = fis.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, and the comparison ignores case, so an
            // uppercase expected checksum also matches.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString().equalsIgnoreCase(expectedMd5);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns false on any I/O error, including an entry that resolves outside the target. Files
     * already written before the error stay on disk.
     */
    private boolean unzipFile(File zipFile, File targetDir) {
        if (!targetDir.exists()) targetDir.mkdirs();

        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            String targetPath = targetDir.getCanonicalPath();

            while ((entry = zis.getNextEntry()) != null) {
                File outFile = new File(targetDir, entry.getName());

                // 拒绝解压到目标目录之外的条目
                String outPath = outFile.getCanonicalPath();
                // For target /data/x, the entry "a/b.txt" resolves to /data/x/a/b.txt and passes.
                // The entry "../y" resolves to /data/y and is rejected. Matching the target path
                // exactly is also allowed.
                if (!outPath.equals(targetPath) && !outPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Zip entry outside target dir: " + entry.getName());
                }

                // 目录跳过（自动创建）
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }

                // 确保父目录存在
                File parent = outFile.getParentFile();
                if (!parent.exists()) parent.mkdirs();

                // 写入文件
                try (FileOutputStream fos = new FileOutputStream(outFile)) {
                    int len;
                    while ((len = zis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                }
                // Finishes the current entry so that the next getNextEntry call starts at the
                // following entry.
                zis.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 辅助方法：递归删除文件或目录
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Deletes depth-first, so children are removed before their directory. The first failure
        // stops the walk and returns false, leaving the remaining entries in place.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteRecursive(child)) { // 如果递归删除失败，立即返回 false
                        return false;
                    }
                }
            }
        }
        // 尝试删除自身
        return fileOrDirectory.delete();
    }
}
