// Stand-in for the Open Measurement SDK's ad session: keeps what it was told.
package com.iab.omid.library.appodeal.adsession;

import java.util.ArrayList;
import java.util.List;

public class AdSession {
    public boolean finished;
    public final List<String> errors = new ArrayList<>();

    public void finish() {
        finished = true;
    }

    public void error(ErrorType type, String message) {
        errors.add(type + ": " + message);
    }
}
