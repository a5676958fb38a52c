// Stand-in for the host's background executor that hands out futures.
package unnamed;

import java.util.concurrent.Executor;

public interface FutureExecutor extends Executor {
}
