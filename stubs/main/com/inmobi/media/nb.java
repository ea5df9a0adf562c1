// Stand-in for an InMobi SDK payload handed on by the dispatcher.
package com.inmobi.media;

public class nb {
}
