// Stand-in for an ad SDK's progress control: the progress and seconds it shows.
package progress;

public class ProgressControl {
    public float percent;
    public int seconds;

    public void updateCountdown(int percent, int secondsLeft) {
        this.percent = percent;
        this.seconds = secondsLeft;
    }

    public void updateProgress(float percent, int elapsedSeconds, int totalSeconds) {
        this.percent = percent;
        this.seconds = totalSeconds - elapsedSeconds;
    }
}
