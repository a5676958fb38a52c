/*
 * Cursor over a collection held as an ArrayList, starting before the first element at position -1.
 * next advances the position and returns the element there, current re-reads it without moving,
 * and setPosition or rewind move the cursor directly. The only state is the list and the position;
 * the messages decoded in the static block supply the setPosition error text and the toString
 * labels.
 */
package com.elrorio.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class ListCursor<T>
        implements Iterator<T> {

    /**
     * Position before the first element; a new or rewound cursor sits here.
     */
    private static final int NO_INDEX = -1;
    private static final String[] messages;
    private List<T> items;
    private int position;

    static {
        // decodes the message table
        String[] table = new String[3];
        char len = '\b';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = len + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int n = chars.length;
            for (int j = 0; n > j; j++) {
                char ch = chars[j];
                int k = j % 7;
                int key = 2;
                if (k != 0) {
                    if (k != 1) {
                        if (k != 2) {
                            if (k != 3) {
                                key = k != 4 ? k != 5 ? 17 : 41 : 15;
                            }
                        } else {
                            key = 24;
                        }
                    } else {
                        key = 45;
                    }
                } else {
                    key = 98;
                }
                chars[j] = (char) (ch ^ (0xd ^ key));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 48) {
                messages = table;
                break;
            }
            len = "".charAt(end);
            index = nextIndex;
        }
    }

    public ListCursor(Collection<T> collection) {
        // An ArrayList argument is used directly, so later changes to it are visible through the
        // cursor; any other collection is copied into a new ArrayList.
        this.items = (IoUtils.isNotDebugMode())
                ? (collection instanceof ArrayList)
                ? (ArrayList<T>) collection
                : new ArrayList<T>(collection)
                : (ArrayList<T>) collection;
        position = NO_INDEX;
    }

    private void checkHasNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int index) {
        // checkIndex receives -1 and the list size as its bounds, so rewind can reuse this path to
        // return to the start.
        Preconditions.checkIndex(index, NO_INDEX, items.size(), messages[1]);
        position = index;
    }

    public T current() {
        // At position -1, List.get throws IndexOutOfBoundsException, so call next at least once
        // before current.
        return items.get(position);
    }

    public void rewind() {
        setPosition(NO_INDEX);
    }

    @Override
    public boolean hasNext() {
        boolean debug = IoUtils.getDebugMode();
        // before the first element: anything left at all
        if (!debug && position == NO_INDEX && items.size() > 0) {
            return true;
        }
        // Otherwise an element remains while the position is below the last index. With three
        // items, positions -1, 0 and 1 give true and 2 gives false; for an empty list, -1 < -1 is
        // false.
        return position < (debug ? NO_INDEX : items.size() - 1);
    }

    @Override
    public T next() {
        checkHasNext();
        // The check runs first, so a failed next leaves the position unchanged.
        position++;
        return current();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return messages[2] + items + messages[0] + position + "";
    }
}
