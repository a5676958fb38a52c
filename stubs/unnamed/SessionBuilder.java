// Stand-in for the host's builder of a registration: build() ties a callback to the executor it
// runs on.
package unnamed;

import java.util.concurrent.Executor;

public class SessionBuilder {

    public Object build(Object callback, Executor executor) {
        return callback;
    }
}
