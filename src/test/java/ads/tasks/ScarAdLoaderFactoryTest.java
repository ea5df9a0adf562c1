/*
 * Checks that ScarAdLoaderFactory loads rewarded, interstitial and banner ads through their
 * handlers for mode 0 and mode 1. Mode 0 is given a SignalsHolder as adapterData and mode 1 a
 * LegacySignalsHolder. Each test sends one request with an ad unit and one without, drains the
 * main looper, and then expects a loaded event followed by a missing-unit failure, in that order.
 */
package ads.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.ads.gmascar.handlers.ScarAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.Arrays;

import legacysignals.LegacySignalsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scarmodel.AdRequestInfo;

import scarsignals.SignalsHolder;

@RunWith(RobolectricTestRunner.class)
public class ScarAdLoaderFactoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh factory on every call, so the two requests in a test share only the handler.
     * adapterData is set after construction: mode 0 gets the newer holder and any other mode gets
     * the legacy one.
     */
    private static ScarAdLoaderFactory factory(int mode) {
        ScarAdLoaderFactory factory = new ScarAdLoaderFactory(new d_2(), mode);
        factory.adapterData = mode == 0 ? new SignalsHolder() : new LegacySignalsHolder();
        return factory;
    }

    // Loads run on the main thread once it gets to them; an ad unit loads, a missing one fails.
    private static void assertAnswered(ScarAdHandler handler) {
        // Checking for emptiness first proves that the factory calls return before either handler
        // callback fires.
        assertTrue(handler.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "failed Missing ad unit id"), handler.events);
    }

    @Test
    public void loadsRewardedAndInterstitial() {
        for (int mode = 0; mode < 2; mode++) {
            ScarRewardedAdHandler rewarded = new ScarRewardedAdHandler();
            factory(mode).a(context, new AdRequestInfo("unit"), rewarded);
            // A null ad unit id has to fail in the same way as the empty string used for the
            // interstitial below.
            factory(mode).a(context, new AdRequestInfo(null), rewarded);
            assertAnswered(rewarded);
            ScarInterstitialAdHandler interstitial = new ScarInterstitialAdHandler();
            factory(mode).b(context, new AdRequestInfo("unit"), interstitial);
            factory(mode).b(context, new AdRequestInfo(""), interstitial);
            assertAnswered(interstitial);
        }
    }

    @Test
    public void loadsBannerOfGivenSize() {
        for (int mode = 0; mode < 2; mode++) {
            ScarBannerAdHandler handler = new ScarBannerAdHandler();
            BannerView bannerView = new BannerView(context);
            factory(mode).c(context, bannerView, new AdRequestInfo("unit"), 320, 50, handler);
            factory(mode).c(context, new BannerView(context), new AdRequestInfo(null), 320, 50, handler);
            assertAnswered(handler);
            // Only the first banner view is inspected: the loaded ad is expected as its child at
            // index 0, with the requested 320 by 50 as its layout width and height.
            ViewGroup.LayoutParams size = bannerView.getChildAt(0).getLayoutParams();
            assertEquals(320, size.width);
            assertEquals(50, size.height);
        }
    }
}
