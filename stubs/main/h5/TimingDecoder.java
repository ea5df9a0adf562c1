// Stand-in for a renamed subtitle timing decoder.
package h5;

public final class TimingDecoder {
}
