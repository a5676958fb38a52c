/*
 * Marker interface with no methods that bounds Command2's visitor type H.
 */
package com.elrorio.inet.client.message;

public interface Visitor {
}
