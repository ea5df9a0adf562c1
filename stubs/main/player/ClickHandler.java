// Stand-in for an ad SDK's click handler.
package player;

public class ClickHandler {
    public LinkOpener opener;
}
