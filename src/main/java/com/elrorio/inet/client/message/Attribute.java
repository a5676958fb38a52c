package com.elrorio.inet.client.message;

/**
 * File attributes a code command asks for.
 */
public enum Attribute {
    CONTENT
}
