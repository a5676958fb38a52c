// Stand-in for the host's coach setup scope: the coach modules installed in it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CoachSetupScope {
    public final List<CoachModule> modules = new ArrayList<>();
}
