package com.elrorio.inet.net.connection.message;

/**
 * Base of the handlers that addressed messages are dispatched to.
 */
public interface MessageVisitor {
}
