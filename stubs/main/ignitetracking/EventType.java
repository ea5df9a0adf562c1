// Stand-in for the Ignite client's tracked event types.
package ignitetracking;

public enum EventType {
    ONE_DT_GENERAL_ERROR
}
