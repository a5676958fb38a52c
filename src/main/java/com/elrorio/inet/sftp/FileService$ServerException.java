package com.elrorio.inet.sftp;

/**
 * A transfer ended by an error status of the server: its code, message and language tag.
 */
public class FileService$ServerException extends RequestException {
    public final String languageTag;

    public FileService$ServerException(int code, String message, String languageTag) {
        super(code, message);
        this.languageTag = languageTag;
    }
}
