/*
 * Keeps names whose path in the given directory is a plain file, so directories and missing
 * entries are left out.
 */
package com.elrorio.util;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts names of plain files. */
class FilenameAcceptFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return new File(dir, name).isFile();
    }
}
