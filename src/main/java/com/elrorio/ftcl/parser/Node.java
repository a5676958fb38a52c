/*
 * Empty marker interface that the visitor interfaces extend.
 */
package com.elrorio.ftcl.parser;

public interface Node {
}
