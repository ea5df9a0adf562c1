// Stand-in for media3's set of event flags that a listener iteration reports.
package androidx.media3.common;

public final class FlagSet {
}
