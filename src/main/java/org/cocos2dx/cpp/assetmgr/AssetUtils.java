/*
 * Small helpers: a free-space check on the app's files directory and a two-way rename between
 * pack-name spellings.
 */
package org.cocos2dx.cpp.assetmgr;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public class AssetUtils {

    public static boolean isDiskSpaceAvailable(Context context, long neededMB){
        try{
            File saveDir = context.getFilesDir();
            StatFs stat = new StatFs(saveDir.getPath());
            long availableSpace = stat.getAvailableBytes();
            // Integer division floors to whole MiB, so 1.9 MiB free compares as 1.
            availableSpace /= 1024 * 1024;
            return  availableSpace >= neededMB;
        }
        catch (Exception e) {}
        // Any failure reads as not enough space.
        return false;
    }

    public static String getAssetPackName(String assetpack) {
        return assetpack.replace("imgAsset", "level-asset");
    }
    public static String correctAssetPackName(String assetpack) {
        return assetpack.replace("level-asset", "imgAsset");
    }
}
