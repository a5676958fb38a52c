// Stand-in for the host's protocol message of a list of points; b is the default instance.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProtoPointList {
    public static final ProtoPointList b = new ProtoPointList();
    public List a = new ArrayList();
}
