package com.elrorio.inet.commands;

/**
 * Base of the handlers that HTTP messages are dispatched to.
 */
public interface Visitor {
}
