// Stand-in for the ad SDK's error conversions: a renderer error becomes a show error.
package failures;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2;

public final class ErrorConversions {
    public static Exception convert(d_2 error) {
        return new Exception("Ad show failed: " + error);
    }
}
