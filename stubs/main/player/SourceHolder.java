// Stand-in for the media player's media source holder: the timeline of its source.
package player;

public class SourceHolder {
    public Timeline timeline;
}
