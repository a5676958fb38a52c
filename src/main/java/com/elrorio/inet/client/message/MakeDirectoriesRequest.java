package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

/**
 * Creates a directory and any missing parent directories.
 */
public class MakeDirectoriesRequest extends Settings2 {
    public final String path;

    public MakeDirectoriesRequest(String path) {
        Preconditions.checkNotNull((Object) path);
        this.path = path;
    }
}
