/*
 * Orders FileEntry items with folders before non-folders, then within each kind by the natural
 * String order of name, as long as Settings2.getCode returns 0.
 */
package com.elrorio.inet.client.message;

import java.util.Comparator;

public class PriorityComparator implements Comparator<FileEntry>{
    @Override
    public int compare(FileEntry o1, FileEntry o2) {
        // If k is nonzero, both branches are skipped and the result is 1 when o1 is a folder and 0
        // otherwise, ignoring o2.
        int k = Settings2.getCode();
        int compare = o1.isFolder() ? 1 : 0;
        if (k == 0) {
            if (compare != 0) {
                compare = o2.isFolder() ? 1 : 0;
                if (k == 0) {
                    if (compare == 0) {
                        // o1 is a folder and o2 is not, so o1 sorts first.
                        return -1;
                    } else {
                        compare = o2.isFolder() ? 1 : 0;
                    }
                }
            } else {
                compare = o2.isFolder() ? 1 : 0;
            }
        }
        if (k == 0) {
            if (compare != 0) {
                compare = o1.isFolder() ? 1 : 0;
                if (k != 0) {
                    return compare;
                } else {
                    if (compare == 0) {
                        // o1 is not a folder but o2 is, so o1 sorts after o2.
                        return 1;
                    }
                }
            }
            // Both are folders or both are not, so the names decide; for example, "a" against "b"
            // gives a negative result.
            compare = o1.name.compareTo(o2.name);
        }
        return compare;
    }
}
