/*
 * Event object carrying a path and a kind string for its source, plus a static last path shared
 * program-wide that MonitorThread reads when it starts.
 */
package com.elrorio.file;

import java.util.EventObject;

public class WatchEvent extends EventObject {

    private String path;
    private String kind;
    /**
     * One value for the whole program, read and written through the static accessors.
     */
    private static String lastPath;

    static{
        String lastPath = getLastPath();
        if(lastPath != null){
            setLastPath("");
        }
    }

    public WatchEvent(Object source, String path, String kind) {
        super(source);
        this.path = path;
        this.kind = kind;
    }

    public static void setLastPath(String lastPath) {
        WatchEvent.lastPath = lastPath;
    }

    public static String getLastPath() {
        return lastPath;
    }

    public String getPath() {
        return path;
    }

    public String getKind() {
        return kind;
    }
}
