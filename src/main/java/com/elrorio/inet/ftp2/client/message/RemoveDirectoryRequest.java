/*
 * Holds, in one final field, the name of the directory to remove.
 */
package com.elrorio.inet.ftp2.client.message;

import com.elrorio.inet.client.message.Settings2;

/**
 * Removes a directory.
 */
public class RemoveDirectoryRequest extends Settings2 {
    public final String name;

    public RemoveDirectoryRequest(String name) {
        this.name = name;
    }
}
