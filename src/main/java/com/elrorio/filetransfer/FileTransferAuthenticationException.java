package com.elrorio.filetransfer;

/**
 * The server refused the login.
 */
public class FileTransferAuthenticationException extends FileTransferException {
}
