package com.elrorio.inet.proxy;

import java.io.IOException;

/**
 * Thrown when a proxy refuses or fails the connection.
 */
public class ProxyException extends IOException {
    public ProxyException(String message) {
        super(message);
    }
}
