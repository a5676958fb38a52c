package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

/**
 * Deletes a file or directory; a directory with its contents when recursive is set.
 */
public class DeleteRequest extends Settings2 {
    public final String path;
    public final boolean recursive;

    public DeleteRequest(String path, boolean recursive) {
        Preconditions.checkNotNull((Object) path);
        this.path = path;
        this.recursive = recursive;
    }
}
