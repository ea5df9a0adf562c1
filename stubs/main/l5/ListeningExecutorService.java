// Stand-in for a renamed listening executor service.
package l5;

import java.util.concurrent.ExecutorService;

public interface ListeningExecutorService extends ExecutorService {
}
