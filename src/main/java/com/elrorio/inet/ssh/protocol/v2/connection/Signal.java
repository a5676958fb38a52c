package com.elrorio.inet.ssh.protocol.v2.connection;

/**
 * The signals a session channel can deliver; the code is the signal name without the "SIG"
 * prefix.
 */
public enum Signal {
    ABRT("ABRT"), ALRM("ALRM"), FPE("FPE"), HUP("HUP"), ILL("ILL"), INT("INT"), KILL("KILL"),
    PIPE("PIPE"), QUIT("QUIT"), SEGV("SEGV"), TERM("TERM"), USR1("USR1"), USR2("USR2");

    public final String code;

    Signal(String code) {
        this.code = code;
    }
}
