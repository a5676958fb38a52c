// Stand-in for the host's sampling check that DisplayRates consults.
package unnamed;

import android.app.Application;

public interface Checker {

    boolean check(Application application, String name, boolean defaultValue);
}
