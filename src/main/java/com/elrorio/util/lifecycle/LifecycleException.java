/*
 * Exception for lifecycles that fail to start or run; its four constructors pass a message, a
 * cause, both or neither straight to the superclass.
 */
package com.elrorio.util.lifecycle;

import com.elrorio.util.n.b;

/**
 * Thrown when a lifecycle cannot start or run.
 */
public class LifecycleException extends b {
    public LifecycleException() {
    }

    public LifecycleException(String message) {
        super(message);
    }

    public LifecycleException(String message, Throwable cause) {
        super(message, cause);
    }

    public LifecycleException(Throwable cause) {
        super(cause);
    }
}
