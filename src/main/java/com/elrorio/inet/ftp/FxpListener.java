package com.elrorio.inet.ftp;

/**
 * Told when a server-to-server transfer starts, ends or fails.
 */
public interface FxpListener {
    void fxpStart(FxpStartEvent event);

    void fxpEnd(FxpEndEvent event);

    void fxpFailed(FxpFailedEvent event);
}
