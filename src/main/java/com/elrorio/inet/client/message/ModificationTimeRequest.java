package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

/**
 * Sets the modification time of a file, in milliseconds since the epoch.
 */
public class ModificationTimeRequest extends Settings2 {
    public final String path;
    public final long time;

    public ModificationTimeRequest(String path, long time) {
        Preconditions.checkNotNull((Object) path);
        this.path = path;
        this.time = time;
    }
}
