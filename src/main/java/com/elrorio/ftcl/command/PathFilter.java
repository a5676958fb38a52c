/*
 * Accepts a directory entry only when its whole file name matches a regular expression.
 */
package com.elrorio.ftcl.command;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;

class PathFilter implements DirectoryStream.Filter<Path>
{
    final FtpCommandHandler executor;
    final String pattern;
    
    PathFilter(final FtpCommandHandler executor, final String pattern) {
        this.executor = executor;
        this.pattern = pattern;
    }
    
    @Override
    public boolean accept(final Path path) throws IOException {
        // String.matches must match the entire name, so ".*\\.txt" accepts "a.txt" but "txt" does
        // not.
        return path.getFileName().toString().matches(this.pattern);
    }
}
