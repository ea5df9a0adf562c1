// Stand-in for an InMobi SDK piece that hands a result to its handler.
package com.inmobi.media;

import handlers.ResultHandler;

public class ob_2 {
    public static void a(ResultHandler handler, nb result) {
        handler.onResult(result);
    }
}
