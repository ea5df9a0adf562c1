// Stand-in for an ad SDK's refresher.
package refresh;

public interface Refresher {
    void refresh();
}
