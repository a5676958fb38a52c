// Stand-in for the host's executor binding: hands out the executor it was given.
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorFactory implements Factory<Executor> {

    private final Executor executor;

    public ExecutorFactory(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Executor get() {
        return executor;
    }
}
