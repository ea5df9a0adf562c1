// Stand-in for an ad SDK's player controller.
package player;

public class Controller {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
