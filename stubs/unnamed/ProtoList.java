// Stand-in for the host's repeated-field list of a protocol message.
package unnamed;

import java.util.List;

public interface ProtoList<E> extends List<E> {
}
