// Stand-in for the host's protocol message of a list of sample entries; b is the default instance.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProtoSampleList {
    public static final ProtoSampleList b = new ProtoSampleList();
    public List a = new ArrayList();
}
