/*
 * A directory stream filter that keeps every entry, for listing a directory without filtering.
 */
package com.elrorio.util;

import java.nio.file.DirectoryStream;
import java.nio.file.Path;

/** Accepts every path. */
class PathAcceptFilter implements DirectoryStream.Filter<Path> {
    @Override
    public boolean accept(Path path) {
        return true;
    }
}
