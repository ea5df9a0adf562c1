/*
 * Drives cloud asset downloads through AssetNativeUtils against a local HTTP server that serves
 * one small zip, and checks the callbacks, the files unpacked under the cache folder and the
 * versions reported. Before each test the zip is built in memory, its MD5 is taken and the server
 * is started, and after each test the server is stopped. The server records the Range header of
 * every request, so tests can count attempts and see whether a partial file was resumed. Restart
 * cases seed, through saved, the shared preferences an earlier run would have left, and only then
 * call Java_init.
 */
package org.cocos2dx.cpp.assetmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.cpp.engine.Engine;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AssetInCloudTest extends EngineTestBase {
    private HttpServer server;
    private byte[] zip;
    /**
     * Lowercase hex MD5 of zip, which tests pass in this form or in uppercase as the expected
     * checksum.
     */
    private String md5;
    private String url;
    /**
     * Range header of each request in arrival order, written by the server's handler thread and
     * read by the test thread, hence a concurrent list.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();

    @Before
    public void serveZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Single entry level/a.txt holding "hello", which text reads back after unpacking.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("level/a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        zip = bytes.toByteArray();
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives a
        // 32-character string.
        for (byte b : MessageDigest.getInstance("MD5").digest(zip)) {
            hex.append(String.format("%02x", b));
        }
        md5 = hex.toString();
        // Port 0 lets the system pick a free port, and url reads that port back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // String.valueOf turns a missing header into "null", which the first test expects for
            // a fresh download.
            ranges.add(String.valueOf(range));
            if (exchange.getRequestURI().getPath().equals("/whole.zip")) {
                range = null; // this server ignores Range and sends the whole body
            }
            // Non-digits are stripped, so "bytes=10-" gives from = 10; with no Range, from is 0
            // and the whole zip is sent.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
            }
            // A resume gets 206 and the remaining zip.length - from bytes, anything else gets 200
            // and every byte; with from = 10 the body starts at the eleventh byte.
            exchange.sendResponseHeaders(range == null ? 200 : 206, zip.length - from);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip, from, zip.length - from);
            }
        });
        server.start();
        // Every path except /whole.zip honours Range, so tests swap a.zip for whole.zip to reach
        // the server that ignores it.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.zip";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String path(String name, String version) {
        // Folder a finished version is expected to be unpacked into, e.g. jigs_cache/cloud/bg/v3
        // for bg version 3.
        return context.getFilesDir().getAbsolutePath() + "/jigs_cache/cloud/" + name + "/v" + version;
    }

    private String text(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path, "level/a.txt").toPath()), StandardCharsets.UTF_8);
    }

    /** Saves tasks as an earlier run would have left them: name, version, status, worker status. */
    private void saved(String[][] tasks) throws Exception {
        JSONArray array = new JSONArray();
        for (String[] t : tasks) {
            array.put(new JSONObject().put("name", t[0]).put("version", t[1]).put("url", url)
                    .put("checksum", md5).put("status", Integer.parseInt(t[2])));
            // A null worker status stores nothing, as if the background work never recorded an
            // outcome; the restart test expects such a task to be downloaded again.
            if (t[3] != null) {
                context.getSharedPreferences("cloud_tasks", Context.MODE_PRIVATE).edit()
                        .putString(AssetInCloudDownloadWorker.jobKey(t[0], t[1]) + ".status", t[3]).commit();
            }
            // The version folder is created so release tests have a folder they can see deleted or
            // kept.
            new File(path(t[0], t[1])).mkdirs();
        }
        // All tasks are stored as one JSON array under tasks_json, in the given order, which the
        // restart test relies on when it reads entry 0 back.
        context.getSharedPreferences("asset_cloud_tasks", Context.MODE_PRIVATE).edit()
                .putString("tasks_json", array.toString()).commit();
    }

    @Test
    public void downloadReportsReadyProgressAndVersionAndIgnoresRepeat() throws Exception {
        AssetNativeUtils.Java_init();
        AssetNativeUtils.Java_downloadCloudAsset("bg", url, "3", md5);
        // The ready callback carries the folder the zip was unpacked into.
        assertEquals("cloudAssetReady(bg, " + path("bg", "3") + ")", awaitCallback("cloudAsset", 20000));
        assertEquals("hello", text(path("bg", "3")));
        assertEquals(100, AssetNativeUtils.Java_getDownloadProgressInCloud("bg", "3"));
        // A version that was never requested reports progress 0 instead of failing.
        assertEquals(0, AssetNativeUtils.Java_getDownloadProgressInCloud("bg", "4"));
        assertEquals(3, AssetNativeUtils.Java_getDownloadVersionInCloud("bg"));
        AssetNativeUtils.Java_downloadCloudAsset("bg", url, "3", md5);
        // Gives a repeated request time to reach the server; ranges must still hold only the first
        // request, which had no Range header.
        awaitNothing(1500);
        assertEquals(List.of("null"), ranges);
    }

    @Test
    public void downloadResumesPartialFile() throws Exception {
        // A 10-byte head of the zip at bg's temporary path, as an interrupted run would leave it.
        File temp = new File(context.getFilesDir(), "jigs_cache/cloud/bg/tmp/v3");
        temp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(zip, 0, 10);
        }
        AssetNativeUtils.Java_init();
        // The checksum is passed in uppercase, so the match must not depend on case.
        AssetNativeUtils.Java_downloadCloudAsset("bg", url, "3", md5.toUpperCase());
        assertEquals("cloudAssetReady(bg, " + path("bg", "3") + ")", awaitCallback("cloudAsset", 20000));
        // Exactly one request, asking only for the bytes after the 10 already on disk.
        assertEquals(List.of("bytes=10-"), ranges);
        assertEquals("hello", text(path("bg", "3")));
        // a 200 answer to a resume replaces the partial bytes instead of following them
        temp = new File(context.getFilesDir(), "jigs_cache/cloud/fg/tmp/v1");
        temp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(zip, 0, 10);
        }
        // whole.zip answers the same resume request with 200 and the full body.
        AssetNativeUtils.Java_downloadCloudAsset("fg", url.replace("a.zip", "whole.zip"), "1", md5);
        assertEquals("cloudAssetReady(fg, " + path("fg", "1") + ")", awaitCallback("cloudAsset", 20000));
        assertEquals(List.of("bytes=10-", "bytes=10-"), ranges);
    }

    @Test
    public void wrongChecksumOrUnreachableUrlEndsInFailure() throws Exception {
        // Interrupts the sleeps between attempts in the download worker, so the retries finish
        // within the timeout.
        cutWaits("AssetInCloudDownloadWorker.doWork");
        AssetNativeUtils.Java_init();
        // A checksum other than md5, so each download completes but then fails the check.
        AssetNativeUtils.Java_downloadCloudAsset("bg", url, "3", "0123456789abcdef0123456789abcdef");
        assertEquals("cloudAssetFailure(bg, 0)", awaitCallback("cloudAsset", 30000));
        // Three requests means three attempts before the task gives up with code 0.
        assertEquals(3, ranges.size());
        String closed;
        // Binding port 0 and then closing the socket leaves a port nobody listens on, so
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/a.zip";
        }
        AssetNativeUtils.Java_downloadCloudAsset("fx", closed, "1", md5);
        assertEquals("cloudAssetFailure(fx, 0)", awaitCallback("cloudAsset", 30000));
        // A failed download leaves no version behind, so the query gives 0.
        assertEquals(0, AssetNativeUtils.Java_getDownloadVersionInCloud("fx"));
    }

    @Test
    public void releasedVersionIsDeletedAndReportedAtNextInit() throws Exception {
        // Two downloaded versions of bg; status 1 is the value the restart test reads back for a
        // ready task.
        saved(new String[][] {{"bg", "1", "1", null}, {"bg", "2", "1", null}});
        AssetNativeUtils.Java_init();
        // With both versions saved, the query gives the higher one.
        assertEquals(2, AssetNativeUtils.Java_getDownloadVersionInCloud("bg"));
        AssetNativeUtils.Java_releaseCloudAssetVersion("bg", "2");
        assertEquals(1, AssetNativeUtils.Java_getDownloadVersionInCloud("bg"));
        // Deletion and its callback happen at this second init, not at release time.
        AssetNativeUtils.Java_init();
        assertEquals("cloudAssetReleased(bg, " + path("bg", "2") + ")", awaitCallback("cloudAsset", 5000));
        awaitGone(path("bg", "2"));
        assertTrue(new File(path("bg", "1")).exists());
    }

    @Test
    public void releaseAssetReleasesEveryVersion() throws Exception {
        saved(new String[][] {{"bg", "1", "1", null}, {"bg", "2", "1", null}});
        AssetNativeUtils.Java_init();
        AssetNativeUtils.Java_releaseCloudAsset("bg");
        assertEquals(0, AssetNativeUtils.Java_getDownloadVersionInCloud("bg"));
        AssetNativeUtils.Java_init();
        // Both versions are reported, version 1 first and then version 2.
        assertEquals("cloudAssetReleased(bg, " + path("bg", "1") + ")", awaitCallback("cloudAsset", 5000));
        assertEquals("cloudAssetReleased(bg, " + path("bg", "2") + ")", awaitCallback("cloudAsset", 5000));
        awaitGone(path("bg", "1"));
        awaitGone(path("bg", "2"));
    }

    @Test
    public void initAfterRestartReportsFailsOrResumesSavedTasks() throws Exception {
        // Tasks with status 2 are settled by their worker status: SUCCESS is reported ready,
        // FAILURE is reported as a failure, and a missing status leads to a fresh download.
        saved(new String[][] {{"ok", "1", "2", "SUCCESS"}, {"bad", "1", "2", "FAILURE"}, {"cut", "1", "2", null}});
        AssetNativeUtils.Java_init();
        // The prefixes include the name because these callbacks may arrive in any order.
        assertEquals("cloudAssetReady(ok, " + path("ok", "1") + ")", awaitCallback("cloudAssetReady(ok", 5000));
        assertEquals("cloudAssetFailure(bad, 0)", awaitCallback("cloudAssetFailure", 5000));
        assertEquals("cloudAssetReady(cut, " + path("cut", "1") + ")", awaitCallback("cloudAssetReady(cut", 20000));
        assertEquals("hello", text(path("cut", "1")));
        assertEquals(0, AssetNativeUtils.Java_getDownloadVersionInCloud("bad"));
        // After init, ok is the first saved entry and carries status 1, the ready value.
        JSONObject ok = new JSONArray(context.getSharedPreferences("asset_cloud_tasks", Context.MODE_PRIVATE)
                .getString("tasks_json", "")).getJSONObject(0);
        assertEquals("ok is saved as ready", "ok 1", ok.getString("name") + " " + ok.getInt("status"));
    }

    @Test
    public void diskSpaceRulesRefuseUnder200MbAndWarnUnder500Mb() throws Exception {
        // A hundred saved downloads, each of which init must refuse separately.
        String[][] tasks = new String[100][];
        for (int i = 0; i < tasks.length; i++) {
            tasks[i] = new String[] {"t" + i, "1", "2", null};
        }
        saved(tasks);
        // Reported before init, so the resubmitted tasks already see 199 MB free, which is under
        // the 200 MB limit.
        Engine.reportDisk(1000 * MB, 199 * MB);
        // init resubmits each saved download, and the low disk refuses and drops each one
        AssetNativeUtils.Java_init();
        for (String[] t : tasks) {
            // Each refusal reports issue (1, 2) and then a failure with code 0 for that task.
            awaitCallback("reportIssue(1, 2)", 5000);
            awaitCallback("cloudAssetFailure(" + t[0] + ", 0)", 5000);
        }
        AssetNativeUtils.Java_downloadCloudAsset("bg", url, "3", md5);
        assertEquals("reportIssue(1, 2)", awaitCallback("reportIssue", 5000));
        assertEquals("cloudAssetFailure(bg, 0)", awaitCallback("cloudAsset", 5000));
        // 499 MB is under the 500 MB warning line but over the 200 MB refusal line, so the
        // download warns with (1, 1) and still completes.
        Engine.reportDisk(1000 * MB, 499 * MB);
        AssetNativeUtils.Java_downloadCloudAsset("bg", url, "3", md5);
        assertEquals("reportIssue(1, 1)", awaitCallback("reportIssue", 5000));
        assertEquals("cloudAssetReady(bg, " + path("bg", "3") + ")", awaitCallback("cloudAsset", 20000));
    }
}
