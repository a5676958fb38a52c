/*
 * An ordered, mutable list of headers with case-insensitive lookup by name. Lookups and replace go
 * through indexOf, which scans from the end, so when a name repeats, the most recently added
 * header wins. Add appends duplicates, while put and replace overwrite one header in place. toMap
 * groups all values under each exact name.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Headers implements Iterable<Header> {

    private List<Header> headers;

    public Headers(List<Header> headers) {
        // Copies the list, so later changes to the caller's list don't affect this one, and a
        // fixed-size list from Arrays.asList still allows adds here.
        this.headers = new ArrayList<>(headers);
    }

    public Headers(Header... headers) {
        this(Arrays.asList(headers));
    }

    public Headers(Headers headers) {
        // Copies the other instance's list, so the two grow apart from here on, though they share
        // the Header objects.
        this(headers.headers);
    }

    public Integer getInteger(String name, int radix) {
        int index = indexOf(name);
        // Returns null both when the name is absent and when its value is not a number in that
        // radix.
        return index != -1 ? headers.get(index).asInteger(radix) : null;
    }

    public void add(Header header) {
        Preconditions.checkNotNull(header);
        headers.add(header);
    }

    public void put(String name, String value) {
        replace(new Header(name, value));
    }

    public Long getLong(String name, int radix) {
        int index = indexOf(name);
        return index != -1 ? headers.get(index).asLong(radix) : null;
    }

    public boolean contains(String name) {
        return indexOf(name) != -1;
    }

    public Header[] toArray() {
        return headers.toArray(new Header[0]);
    }

    public String getValue(String name) {
        int index = indexOf(name);
        return index != -1 ? headers.get(index).value : null;
    }

    public Map<String, List<String>> toMap() {
        Map<String, List<String>> map = new HashMap<>();
        for (Header header : headers) {
            // Keys are exact names, unlike in indexOf, so "Host" and "host" go into separate
            // lists; values keep insertion order.
            List<String> list = map.get(header.name);
            if (list == null) {
                list = new ArrayList<>();
                map.put(header.name, list);
            }
            list.add(header.value);
        }
        return map;
    }

    public void replace(Header header) {
        int index;
        // Only the last matching header is swapped, and it keeps its position; earlier duplicates
        // remain. For example, [A=1, a=2] with replace(A=3) becomes [A=1, A=3].
        if ((index = indexOf(header.name)) != -1) {
            headers.remove(index);
            headers.add(index, header);
        } else {
            headers.add(header);
        }
    }

    public int indexOf(String name) {
        // Scanning backwards finds the latest header whose name matches. A null name matches
        // nothing, and the method returns -1 when nothing matches.
        for (int i = headers.size() - 1; i >= 0; --i) {
            if (headers.get(i).name.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Iterator<Header> iterator() {
        return headers.iterator();
    }

    @Override
    public String toString() {
        return texts + headers + "";
    }

    private static final String texts;

    // Decodes the string prefix.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int pos = 0; length > pos; pos++) {
            char ch = chars[pos];
            int slot = pos % 7;
            int key = 1;
            if (slot != 0) {
                if (slot != 1) {
                    if (slot != 2) {
                        if (slot != 3) {
                            if (slot != 4) {
                                if (slot != 5) {
                                    key = 53;
                                }
                            } else {
                                key = 64;
                            }
                        } else {
                            key = 21;
                        }
                    } else {
                        key = 116;
                    }
                } else {
                    key = 79;
                }
            } else {
                key = 73;
            }
            chars[pos] = (char) (ch ^ (0x46 ^ key));
        }
        texts = new String(chars).intern();
    }
}
