// Stand-in for the host GL library's GL thread: the executor its GL work runs on and the setup it
// was initialized with.
package unnamed;

import java.util.concurrent.Executor;

public class GlThread {
    public final Executor executor;
    public GlSetup setup;

    public GlThread(Executor executor) {
        this.executor = executor;
    }
}
