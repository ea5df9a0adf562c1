// Stand-in for the ad SDK's error mapping: turns an internal load error into the text its listeners get.
package errors;

import adconfig.AdError;

public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static String toLoadError(AdError error) {
        return "Load failed (" + error.code + "): " + error.message;
    }
}
