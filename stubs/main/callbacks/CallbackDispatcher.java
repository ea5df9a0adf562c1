// Stand-in for the SDKs' callback dispatcher: a callback of one kind over a captured target.
package callbacks;

public final class CallbackDispatcher {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
