// Stand-in for an ad SDK's holder of a controller.
package controllerholders;

public class ControllerHolder {
    public Object controller;
}
