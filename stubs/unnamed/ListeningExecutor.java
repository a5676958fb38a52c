// Stand-in for the host's executor service that hands out futures.
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ListeningExecutor extends ExecutorService {
}
