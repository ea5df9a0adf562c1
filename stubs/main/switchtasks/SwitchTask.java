// Stand-in for the ad SDKs' task adapters: answers each callback by kind for the object it wraps.
package switchtasks;

import ads.tasks.DispatchRunnable;

import scarlegacy.LegacyScarFullscreenAd;

public final class SwitchTask {
    public final Object target;
    public final int kind;

    public SwitchTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kinds 16 and 17 (interstitial, rewarded) answer the legacy SCAR load that a DispatchRunnable
    // started.
    public void onAdLoaded() {
        ((LegacyScarFullscreenAd) ((DispatchRunnable) target).second).loaded = true;
    }

    public void onAdFailedToLoad(String error) {
        ((LegacyScarFullscreenAd) ((DispatchRunnable) target).second).loadError = error;
    }
}
