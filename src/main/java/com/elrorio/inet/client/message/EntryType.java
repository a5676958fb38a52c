package com.elrorio.inet.client.message;

/**
 * Kinds of entries a file info reply describes.
 */
public enum EntryType {
    FILE,
    FOLDER
}
