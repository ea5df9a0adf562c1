package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.cpp.assetmgr.AssetInCloud;
import org.cocos2dx.cpp.assetmgr.AssetMgr;
import org.cocos2dx.cpp.assetmgr.AssetNativeUtils;

/**
 * The game's activity: holds the Play asset-pack manager and the cloud manager that the engine
 * reaches through AssetNativeUtils.
 */
public class AppActivity extends Activity {
    private AssetMgr mAssetMgr;
    private AssetInCloud mAssetInCloud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssetNativeUtils.init(this);
        mAssetMgr = new AssetMgr(this);
        mAssetInCloud = new AssetInCloud(this);
    }

    @Override
    protected void onDestroy() {
        mAssetMgr.onDestroy();
        mAssetInCloud.onExit();
        super.onDestroy();
    }

    public AssetMgr getAssetMgr4AAB() {
        return mAssetMgr;
    }

    public AssetInCloud getAssetMgr4Cloud() {
        return mAssetInCloud;
    }

    /** Receives the outcome of an NTP time request. */
    public interface NTPTimeCallback {
        void onFailure(Exception e);
    }

    /** Delivers an NTP request's failure to its callback. */
    public static void deliverNtpFailure(NTPTimeCallback callback, Exception e) {
        callback.onFailure(e);
    }
}
