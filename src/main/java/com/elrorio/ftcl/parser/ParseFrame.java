/*
 * Mutable record of a line, column and token, chained to an enclosing frame through parent.
 */
package com.elrorio.ftcl.parser;

final
class ParseFrame {
    int line;
    Token context;
    int column;
    ParseFrame parent;
}
