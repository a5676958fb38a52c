package com.elrorio.inet.client.message;

import com.elrorio.util.Preconditions;

/**
 * Asks for a file name in a directory that no file has yet, made from the given name; the reply is a NameValue message.
 */
public class UniqueFileNameRequest extends Settings2 {
    public final String directory;
    public final String name;

    public UniqueFileNameRequest(String directory, String name) {
        Preconditions.checkNotNull((Object) directory);
        this.directory = directory;
        Preconditions.checkNotNull((Object) name);
        this.name = name;
    }
}
