package com.elrorio.inet.ftp;

import com.elrorio.inet.ftps.Ftps;

import java.util.EventObject;

/**
 * A server-to-server transfer of a file from one session to another.
 */
public class FxpEndEvent extends EventObject {
    private final Ftps target;
    private final String filename;

    public FxpEndEvent(Ftps source, Ftps target, String filename) {
        super(source);
        this.target = target;
        this.filename = filename;
    }

    public Ftps getTarget() {
        return target;
    }

    public String getFilename() {
        return filename;
    }
}
