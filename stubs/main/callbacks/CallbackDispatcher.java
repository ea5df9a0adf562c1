// Stand-in for the ad and media SDKs' callback adapters: answers each callback by kind for the object it wraps.
package callbacks;

import ads.tasks.DispatchRunnable;

import scar.ScarFullscreenAd;

public final class CallbackDispatcher {
    public final Object target;
    public final int kind;
    // As a DRM session: the references still held.
    public int references = 1;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kinds 2 and 3 (interstitial, rewarded) answer the SCAR load that a DispatchRunnable started.
    public void onAdLoaded() {
        ((ScarFullscreenAd) ((DispatchRunnable) target).second).loaded = true;
    }

    public void onAdFailedToLoad(String error) {
        ((ScarFullscreenAd) ((DispatchRunnable) target).second).loadError = error;
    }

    // As a DRM session: drops one reference.
    public void release(Object eventDispatcher) {
        references--;
    }
}
