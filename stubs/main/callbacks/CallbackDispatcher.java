// Stand-in for a merged callback class of the ad and media SDKs; here a DRM session's release.
package callbacks;

public class CallbackDispatcher {
    public final Object target;
    public final int kind;
    public int references = 1;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void release(Object eventDispatcher) {
        references--;
    }
}
