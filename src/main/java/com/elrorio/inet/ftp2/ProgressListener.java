package com.elrorio.inet.ftp2;

/**
 * Told how many bytes of a transfer have gone through.
 */
public interface ProgressListener {
    ProgressListener NULL = bytes -> {
    };

    void onTransferProgress(long bytes);
}
