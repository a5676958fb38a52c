// Stand-in for the host's empty repeated-field list that new messages start with.
package unnamed;

import java.util.AbstractList;

public final class ProtoCollections<E> extends AbstractList<E> implements ProtoList<E> {

    public static final ProtoCollections EMPTY = new ProtoCollections();

    private ProtoCollections() {}

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
