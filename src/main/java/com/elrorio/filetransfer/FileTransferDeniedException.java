package com.elrorio.filetransfer;

/**
 * The server refused an operation for lack of permissions.
 */
public class FileTransferDeniedException extends FileTransferException {
}
