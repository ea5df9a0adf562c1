// Stand-in for a renamed task runner.
package sd;

public final class TaskRunner {
}
