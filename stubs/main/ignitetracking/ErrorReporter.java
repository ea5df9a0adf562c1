// Stand-in for the Ignite client's error reporter: keeps the reports it would send.
package ignitetracking;

import igniteerrors.ErrorDetails;

import java.util.ArrayList;
import java.util.List;

public class ErrorReporter {
    public static final List<String> REPORTS = new ArrayList<>();

    public static void report(EventType type, ErrorDetails details) {
        REPORTS.add(type + " " + details.code + " " + details.message);
    }
}
