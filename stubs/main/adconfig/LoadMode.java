// Stand-in for the ad SDK's load modes.
package adconfig;

public enum LoadMode {
    PartialLoad
}
