// Stand-in for an ad SDK's network request states.
package support;

public enum RequestState {
    Running, Success, Failed
}
