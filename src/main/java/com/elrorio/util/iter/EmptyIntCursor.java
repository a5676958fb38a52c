/*
 * A cursor that is always exhausted: hasMore is false, nextInt throws NoSuchElementException and
 * reset does nothing.
 */
package com.elrorio.util.iter;

import java.util.NoSuchElementException;

/**
 * A cursor over no values.
 */
public class EmptyIntCursor implements IntCursor {
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public int nextInt() {
        throw new NoSuchElementException();
    }

    @Override
    public void reset() {
    }
}
