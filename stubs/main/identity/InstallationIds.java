// Stand-in for an installations service: one id a install and a token made for it.
package identity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class InstallationIds {
    public final String id = UUID.randomUUID().toString();

    public Task<String> getId() {
        return Tasks.forResult(id);
    }

    public Task<String> getToken() {
        return Tasks.forResult(Integer.toHexString(id.hashCode()));
    }
}
