// Stand-in for an ad SDK's measurement task: kind 1 measures a visibility tracker.
package measurement;

public final class MeasurementTask implements Runnable {
    private final VisibilityTracker tracker;
    private final int kind;

    public MeasurementTask(VisibilityTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            tracker.measure();
        }
    }
}
