package com.elrorio.inet.ssh.protocol.v2.messages;

/**
 * One encoded terminal mode of a pty request: the opcode and its uint32 argument.
 */
public class TerminalMode {

    public final int opcode;
    public final int value;

    public TerminalMode(int opcode, int value) {
        this.opcode = opcode;
        this.value = value;
    }
}
