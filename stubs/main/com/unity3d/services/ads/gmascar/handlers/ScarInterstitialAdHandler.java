// Stand-in for the Unity ads SDK's interstitial SCAR handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler extends ScarAdHandler {
}
