// Stand-in for the ad SDK's request settings: opaque here.
package settings;

public final class RequestSettings {
}
