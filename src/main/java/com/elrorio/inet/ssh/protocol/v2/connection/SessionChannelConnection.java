/*
 * Sends session channel requests over a channel connection and records the exit status the peer
 * reports. Requests that carry a wantReply flag are sent first and then passed, with that same
 * flag, to the inherited processRequestResult. signal and windowChange have no such flag and
 * return right after sending. The exit status arrives separately, through the handle method for
 * exit-status messages.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestBreak;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestEnv;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestExec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestExitStatus;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestPtyReq;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestShell;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestSignal;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestSubsystem;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelRequestWindowChange;
import com.elrorio.inet.ssh.protocol.v2.messages.TerminalMode;
import com.elrorio.util.k.connection.Connection;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageConnection;
import com.elrorio.util.k.connection.MessageTransport;
import com.elrorio.util.k.connection.MessageReader;

import java.util.List;

public class SessionChannelConnection extends ChannelConnection implements SshMsgChannelRequestExitStatus.Handler {

    /**
     * Null until an exit-status message is handled; each later one replaces the stored value.
     */
    private Integer exitStatusCode;

    public SessionChannelConnection(MessageReader<Message> reader, int localId, int remoteId, long localWindow, int localMaxPacketSize, long remoteWindow, int remoteMaxPacketSize, boolean interactive) {
        super(reader, localId, remoteId, localWindow, localMaxPacketSize, remoteWindow, remoteMaxPacketSize, interactive);
    }
    
    /**
     * Follows the same pattern as the other request methods: send first, then processRequestResult
     * with the same wantReply value.
     */
    public void breakSignal(int breakLength, boolean wantReply) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestBreak(remoteId, wantReply, breakLength));
        processRequestResult(wantReply);
    }
    
    public void environmentVariable(String name, String value, boolean wantReply) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestEnv(remoteId, wantReply, name, value));
        processRequestResult(wantReply);
    }
    
    public void exec(String command, boolean wantReply) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestExec(remoteId, wantReply, command));
        processRequestResult(wantReply);
    }
    
    /**
     * Returns null while no exit status has been received, so callers must test for null before
     * unboxing.
     */
    public Integer exitStatus() {
        return exitStatusCode;
    }
    
    /**
     * Stores the status only; nothing is sent back to the peer.
     */
    @Override
    public void handle(SshMsgChannelRequestExitStatus exitStatusMessage, MessageTransport<Message> connection) {
        exitStatusCode = exitStatusMessage.exitStatus;
    }
    
    public void pseudoTerminal(String terminalType, int charactersWidth, int rowsHeight, int pixelsWidth, int pixelsHeight, List<TerminalMode> modes, boolean wantReply) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestPtyReq(remoteId, wantReply, terminalType, charactersWidth, rowsHeight, pixelsWidth, pixelsHeight, modes));
        processRequestResult(wantReply);
    }
    
    public void shell(boolean wantReply) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestShell(remoteId, wantReply));
        processRequestResult(wantReply);
    }
    
    /**
     * Forwards the code of the given Signal to the String overload.
     */
    public void signal(Signal signal) throws Connection$ConnectionException {
        signal(signal.code);
    }
    
    /**
     * The message is built without a wantReply flag, and no result is processed after sending.
     */
    public void signal(String signal) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestSignal(remoteId, signal));
    }
    
    public void subsystem(String subsystem, boolean wantReply) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestSubsystem(remoteId, wantReply, subsystem));
        processRequestResult(wantReply);
    }
    
    /**
     * Like signal, this request takes no wantReply and returns as soon as send does.
     */
    public void windowChange(int charactersWidth, int rowsHeight, int pixelsWidth, int pixelsHeight) throws Connection$ConnectionException {
        send(new SshMsgChannelRequestWindowChange(remoteId, charactersWidth, rowsHeight, pixelsWidth, pixelsHeight));
    }
}
