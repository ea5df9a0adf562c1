// Stand-in for an ad SDK's load controller.
package adloading;

public class AdLoadController {
}
