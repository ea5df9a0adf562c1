// Stand-in for the Unity ads SDK's banner SCAR handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler extends ScarAdHandler {
}
