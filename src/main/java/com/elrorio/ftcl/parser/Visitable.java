/*
 * Base for parse-tree nodes that hand themselves to a handler of a Node subtype H. It also keeps
 * one static marker string, shared by every subclass through getMarker and setMarker.
 */
package com.elrorio.ftcl.parser;

public abstract class Visitable<H extends Node> {

    public abstract void accept(H aHandler) throws Exception;

    private static String marker;

    public static String getMarker() {
        return marker;
    }

    public static void setMarker(String value) {
        marker = value;
    }

    static {
        if (marker != null) marker = "";
    }

}
