// Stand-in for an ad SDK's deferred action.
package deferred;

public class DeferredAction {
    public interface Delegate {
        void execute();
    }

    public final Delegate delegate;

    public DeferredAction(Delegate delegate) {
        this.delegate = delegate;
    }
}
