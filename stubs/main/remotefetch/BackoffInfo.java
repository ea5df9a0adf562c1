// Stand-in for a remote config client's backoff: no fetch before retryUntil.
package remotefetch;

import java.util.Date;

public class BackoffInfo {
    public Date retryUntil = new Date(0);
}
