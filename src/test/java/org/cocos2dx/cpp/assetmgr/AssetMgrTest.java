/*
 * Checks asset pack handling through AssetNativeUtils: requesting a pack copies its folders into
 * the app's jigs_cache, reports progress and the cache path, and ends in an aab ready or failure
 * callback. Callbacks name packs level-assetN while the cache and the source folders use
 * imgAssetN, and the calls accept either form. The pack sources are plain folders made once per
 * class in a temp directory, and the assetpacks.dir system property points to them. Restart and
 * disk-space cases seed shared preferences or disk figures before or after Java_init.
 */
package org.cocos2dx.cpp.assetmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.cocos2dx.cpp.engine.Engine;
import org.junit.BeforeClass;
import org.junit.Test;

public class AssetMgrTest extends EngineTestBase {
    private static File packs;

    @BeforeClass
    public static void servePacks() throws Exception {
        packs = Files.createTempDirectory("packs").toFile();
        // imgAsset1 has two folders, jigs and collection, and both must land in the cache; no
        // imgAsset3 source is made, so the restart test can report it only from a saved result.
        write(new File(packs, "imgAsset1/jigs/a.txt"), "jig");
        write(new File(packs, "imgAsset1/collection/b.txt"), "col");
        write(new File(packs, "imgAsset2/daily/c.txt"), "day");
        System.setProperty("assetpacks.dir", packs.getPath());
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private String cache(String pack) {
        return context.getFilesDir().getAbsolutePath() + "/jigs_cache/" + pack;
    }

    @Test
    public void downloadAssetPackCopiesPackAndReportsReady() throws Exception {
        AssetNativeUtils.Java_init();
        // Before any request, the pack has progress 0 and an empty cache path.
        assertEquals(0, AssetNativeUtils.Java_getDownloadProgress("level-asset1"));
        assertEquals("", AssetNativeUtils.Java_getAssetCachePath("level-asset1"));
        AssetNativeUtils.Java_downloadAssetPack("level-asset1", 0);
        // Right after the request, progress reads 1 when asked under the imgAsset name, and it
        // reads 100 once the pack is ready.
        assertEquals(1, AssetNativeUtils.Java_getDownloadProgress("imgAsset1"));
        assertEquals("aabAssetReady(level-asset1, " + cache("imgAsset1") + ")", awaitCallback("aab", 20000));
        assertEquals("jig", new String(Files.readAllBytes(new File(cache("imgAsset1"), "jigs/a.txt").toPath())));
        assertEquals("col", new String(Files.readAllBytes(new File(cache("imgAsset1"), "collection/b.txt").toPath())));
        assertEquals(100, AssetNativeUtils.Java_getDownloadProgress("level-asset1"));
        assertEquals(cache("imgAsset1"), AssetNativeUtils.Java_getAssetCachePath("level-asset1"));
    }

    @Test
    public void missingPackFailsAfterRetries() throws Exception {
        // Interrupts the sleeps in AssetMgr's retry scheduling, so the retries run back to back.
        cutWaits("AssetMgr.lambda$scheduleRetry");
        AssetNativeUtils.Java_init();
        AssetNativeUtils.Java_downloadAssetPack("imgAsset9", 0);
        // A pack with no source folder fails with code 2, reported under its level-asset name.
        assertEquals("aabAssetFailure(level-asset9, 2)", awaitCallback("aab", 20000));
    }

    @Test
    public void endUsingAssetPackDropsCacheEntryAndPack() throws Exception {
        AssetNativeUtils.Java_init();
        AssetNativeUtils.Java_downloadAssetPack("level-asset2", 0);
        awaitCallback("aabAssetReady(level-asset2", 20000);
        // Ending use resets progress to 0, deletes the cache folder in the background (hence
        // awaitGone) and leaves the saved task list empty.
        AssetNativeUtils.Java_endUsingAssetPack("level-asset2");
        assertEquals(0, AssetNativeUtils.Java_getDownloadProgress("level-asset2"));
        awaitGone(cache("imgAsset2"));
        assertFalse(new File(context.getFilesDir(), "assetpacks/imgAsset2").exists());
        assertEquals("", AssetNativeUtils.Java_getAssetCachePath("level-asset2"));
        assertEquals("", context.getSharedPreferences("asset_tasks", Context.MODE_PRIVATE).getString("tasks", ""));
    }

    @Test
    public void initAfterRestartReportsFinishedCopiesAndRequeuesOthers() throws Exception {
        // Each saved task is a "source___destination" string for one copied folder.
        String done = new File(packs, "imgAsset1/jigs") + "___" + cache("imgAsset1") + "/jigs";
        String open = new File(packs, "imgAsset2/daily") + "___" + cache("imgAsset2") + "/daily";
        String unsaved = new File(packs, "imgAsset3/jigs") + "___" + cache("imgAsset3") + "/jigs";
        context.getSharedPreferences("assets_info", Context.MODE_PRIVATE).edit().putString("assets_info",
                "[{\"name\":\"imgAsset1\",\"status\":\"CACHING\"},{\"name\":\"imgAsset2\",\"status\":\"CACHING\"}]").commit();
        // The list holds comma-separated name:task pairs, and the leading comma yields an empty
        // first item.
        context.getSharedPreferences("asset_tasks", Context.MODE_PRIVATE).edit()
                .putString("tasks", ",imgAsset3:" + unsaved + ",imgAsset1:" + done + ",imgAsset2:" + open).commit();
        // done and unsaved have a SUCCESS result, while open has none, so init has to copy open
        // again.
        context.getSharedPreferences("asset_copy_results", Context.MODE_PRIVATE).edit()
                .putString(done, "SUCCESS").putString(unsaved, "SUCCESS").commit();
        AssetNativeUtils.Java_init();
        // a finished copy whose pack has no saved entry is still reported
        assertEquals("aabAssetReady(level-asset3, " + cache("imgAsset3") + ")", awaitCallback("aab", 5000));
        assertEquals("aabAssetReady(level-asset1, " + cache("imgAsset1") + ")", awaitCallback("aab", 5000));
        // The longer timeout covers the fresh copy of imgAsset2.
        assertEquals("aabAssetReady(level-asset2, " + cache("imgAsset2") + ")", awaitCallback("aab", 20000));
        assertTrue(new File(cache("imgAsset2"), "daily/c.txt").exists());
    }

    @Test
    public void diskSpaceRulesRefuseUnder200MbAndWarnUnder500Mb() throws Exception {
        AssetNativeUtils.Java_init();
        // Set after init because no saved tasks need to see it; 199 MB is under the 200 MB limit,
        // so the request is refused.
        Engine.reportDisk(1000 * MB, 199 * MB);
        AssetNativeUtils.Java_downloadAssetPack("level-asset1", 0);
        assertEquals("reportIssue(1, 2)", awaitCallback("reportIssue", 5000));
        assertEquals("aabAssetFailure(level-asset1, 0)", awaitCallback("aab", 5000));
        Engine.reportDisk(1000 * MB, 499 * MB);
        // Ends the refused pack before the second request at 499 MB, which only warns and then
        // completes.
        AssetNativeUtils.Java_endUsingAssetPack("level-asset1");
        AssetNativeUtils.Java_downloadAssetPack("level-asset1", 0);
        assertEquals("reportIssue(1, 1)", awaitCallback("reportIssue", 5000));
        assertEquals("aabAssetReady(level-asset1, " + cache("imgAsset1") + ")", awaitCallback("aab", 20000));
    }
}
