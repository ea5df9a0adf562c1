// Stand-in for the Unity ads SDK's rewarded SCAR handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler extends ScarAdHandler {
}
