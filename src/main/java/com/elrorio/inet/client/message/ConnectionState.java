package com.elrorio.inet.client.message;

/**
 * States of a server-side operation that a status request asks about.
 */
public enum ConnectionState {
    PENDING,
    IN_PROGRESS,
    FAILED
}
