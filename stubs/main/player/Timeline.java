// Stand-in for the media player's timeline: its periods, each with a uid and an offset.
package player;

public class Timeline {
    public static class Period {
        public Object uid;
        public long offsetUs;

        public Period(Object uid, long offsetUs) {
            this.uid = uid;
            this.offsetUs = offsetUs;
        }
    }

    public final Period[] periods;

    public Timeline(Period... periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.length == 0;
    }

    /** Copies the period with this uid into out; throws IllegalArgumentException when none has it. */
    public Period getPeriod(Object uid, Period out) {
        for (Period period : periods) {
            if (period.uid.equals(uid)) {
                out.uid = uid;
                out.offsetUs = period.offsetUs;
                return out;
            }
        }
        throw new IllegalArgumentException("No period " + uid);
    }
}
