// Stand-in for a merged task class of the ad SDKs: runs its target.
package dispatch;

public class DispatchTask implements Runnable {
    public final int kind;
    public final Object target, arg;

    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        ((Runnable) target).run();
    }
}
