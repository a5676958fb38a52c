package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.messages.DataType;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelClose;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelData;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelEof;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelExtendedData;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelFailure;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelSuccess;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelWindowAdjust;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.Connection$ConnectionClosedException;
import com.elrorio.util.k.connection.Connection$ConnectionException;
import com.elrorio.util.k.connection.MessageTransport;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Channel implements SshMsgChannelWindowAdjust.Handler, SshMsgChannelData.Handler, SshMsgChannelExtendedData.Handler, SshMsgChannelEof.Handler, SshMsgChannelClose.Handler {

    protected static final Time WRITE_ALLOWED_TIMEOUT;
    protected final MessageTransport<Message> connection;
    protected final int localId;
    protected final int remoteId;
    protected final Window localWindow;
    protected final long localWindowMinSize;
    protected final int localMaxPacketSize;
    protected final Window remoteWindow;
    protected final int remoteMaxPacketSize;
    protected final Set<Channel$Listener> listeners;
    protected final Logger logger;
    protected volatile boolean closed;
    protected Channel$Writer writer;

    public Channel(MessageTransport<Message> connection, int localId, int remoteId, long localWindowSize, int localMaxPacketSize, long remoteWindowSize, int remoteMaxPacketSize) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;

        this.localId = localId;
        this.remoteId = remoteId;

        localWindow = new Window(localWindowSize);
        localWindowMinSize = localWindowSize / 3L;

        Preconditions.checkAtLeast(localMaxPacketSize, 0L, strings[4]);
        this.localMaxPacketSize = localMaxPacketSize;

        remoteWindow = new Window(remoteWindowSize);

        Preconditions.checkAtLeast(remoteMaxPacketSize, 0L, strings[12]);
        this.remoteMaxPacketSize = remoteMaxPacketSize;

        listeners = new LinkedHashSet<Channel$Listener>();
        logger = Logger.getLogger(strings[7]);
        writer = new Channel$NonBlockingWriter(this);
    }

    protected void adjustLocalWindow() {
    	String m = SessionConnection.controlState();
		long bytesToAdd = localWindow.size();
		if (m == null) {
			if (bytesToAdd > localWindowMinSize) {
				return;
			}
			bytesToAdd = localWindow.space();
		}
		send( new SshMsgChannelWindowAdjust( remoteId, bytesToAdd ) );
		localWindow.increase( bytesToAdd );
    }    
    
    public Map<Object, Object> attributes() {
        return connection.attributes();
    }

    public void bind(Channel$Listener listener) {
        Preconditions.checkNotNull(listener);
        listeners.add(listener);
    }

    public void blockingWrite() {
    	String m = SessionConnection.controlState();
        if (m != null || writer instanceof Channel$NonBlockingWriter) {
            writer = new Channel$BlockingWriter(this);
        }
    }

    public void close() {
        if (SessionConnection.controlState() == null) {
            if (closed) {
                return;
            }

            closed = true;

            send(new SshMsgChannelClose(remoteId));

            raiseClosedEvent();
        }

        writer.close();
    }

    public boolean closed() {
        return closed;
    }

    public MessageTransport<Message> connection() {
        return connection;
    }

    public long creationTime() {
        return connection.creationTime();
    }    
    
    public void eof() {
        send(new SshMsgChannelEof(remoteId));
    }    
    
    @Override
    public void handle(SshMsgChannelClose message, MessageTransport<Message> connection) {
        close();
    }

    @Override
    public void handle(SshMsgChannelData message, MessageTransport<Message> connection) {
        raiseDataEvent(message);

        localWindow.decrease(message.length);
        adjustLocalWindow();
    }

    @Override
    public void handle(SshMsgChannelEof message, MessageTransport<Message> connection) {
        raiseEofEvent();
    }

    @Override
    public void handle(SshMsgChannelExtendedData message, MessageTransport<Message> connection) {
        // Extended data is ignored
    }

    @Override
    public void handle(SshMsgChannelWindowAdjust message, MessageTransport<Message> connection) {
        writer.adjustWindow(message.bytesToAdd);
    }    
    
    public TransportAddress localAddress() {
        return connection.localAddress();
    }

    public int localId() {
        return localId;
    }

    protected void logErrorSendingMessage(Throwable throwable) {
    	String m = SessionConnection.controlState();
		if (m != null || logger.isLoggable(Level.WARNING)) {
			logger.log( Level.WARNING, strings[3], throwable );
		}        
    }
    
    protected int nextDataPacketSize(int requestedDataSize) {
        return Math.min(remoteMaxPacketSize, (int)Math.min(remoteWindow.size(), requestedDataSize));
    }

    protected void raiseClosedEvent() {
		String m = SessionConnection.controlState();
    	for (Iterator<Channel$Listener> i = listeners.iterator() ; i.hasNext() ; ) {
			Channel$Listener listener = i.next();
			listener.onClosed( this );
			if (m != null) {
				return;
			}
		}        
    }

    protected void raiseDataEvent(SshMsgChannelData message) {
        String m = SessionConnection.controlState();
		for (Iterator<Channel$Listener> i = listeners.iterator() ; i.hasNext() ; ) {
			Channel$Listener listener = i.next();
			listener.onData( this, message.data );
			if (m != null) {
				return;
			}
		}      
    }    
    
    protected void raiseEofEvent() {
        String m = SessionConnection.controlState();
		for (Iterator<Channel$Listener> i = listeners.iterator() ; i.hasNext() ; ) {
			Channel$Listener listener = i.next();
			listener.onEof( this );
			if (m != null) {
				return;
			}
		}       
    }

    public TransportAddress remoteAddress() {
        return connection.remoteAddress();
    }

    public int remoteId() {
        return remoteId;
    }
    
    protected void send(Message m) {
        try {
            connection.write(m);
        } catch (Exception e) {
            logErrorSendingMessage(e);
        }
    }

    protected void sendData(byte[] data, int offset, int length, boolean stderr) throws Connection$ConnectionException {
    	String m = SessionConnection.controlState();
		if (stderr) {
			connection.write(new SshMsgChannelExtendedData(remoteId, DataType.SSH_EXTENDED_DATA_STDERR, data, offset, length));
		}
		if (!stderr || m != null) {
			connection.write(new SshMsgChannelData(remoteId, data, offset, length));
		}
		remoteWindow.decrease(length);
    }    
    
	public void sendRequestFailure( boolean wantReply ) {
		if( wantReply )
			send( new SshMsgChannelFailure( remoteId ) );
	}

	public void sendRequestSuccess( boolean wantReply ) {
		if( wantReply )
			send( new SshMsgChannelSuccess( remoteId ) );
	}

	@Override
	public String toString() {
        return new StringBuilder(strings[9])
                .append(localId)
                .append(strings[10])
                .append(remoteId)
                .append(strings[11])
                .append(localWindow)
                .append(strings[0])
                .append(localWindowMinSize)
                .append(strings[2])
                .append(localMaxPacketSize)
                .append(strings[1])
                .append(remoteWindow)
                .append(strings[8])
                .append(remoteMaxPacketSize)
                .append(strings[5])
                .append(writer)
                .append(strings[6])
                .append(closed)
                .append("")
                .toString();
    }

    public void unbind(Channel$Listener listener) {
        listeners.remove(listener);
    }

    public void write(byte[] data, int offset, int length) throws Connection$ConnectionException {
        write( data, offset, length, false );
    }
    
    protected void write(byte[] data, int offset, int length, boolean stderr) throws Connection$ConnectionException {
        String m = SessionConnection.controlState();
        while( m == null && length > 0 && !closed ) {
			int written = writer.write( data, offset, length, stderr );
			offset += written;
			length -= written;
        }
        if( closed ) {
	    	throw new Connection$ConnectionClosedException();
	    }        
    }

	public void writeStderr( byte[] buffer, int offset, int length ) throws Connection$ConnectionException {
		write( buffer, offset, length, true );
	}

	// Decodes the class's string table
	static {
		String[] decoded = new String[13];
		String source = "";
		int sourceLength = 212;
		char partLength = '\u0015';
		int position = -1;
		int index = 0;
		outer:
		while (true) {
			int key = 25;
			int start = position + 1;
			String part = source.substring(start, start + partLength);
			int pass = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int length = chars.length;
				int j = 0;
				while (true) {
					int mask = 48;
					if (length <= j) {
						String value = new String(chars).intern();
						int nextIndex = index + 1;
						int end;
						if (pass != 0) {
							decoded[index] = value;
							position = start + partLength;
							if (position < sourceLength) {
								partLength = source.charAt(position);
								index = nextIndex;
								continue outer;
							}
							partLength = '\u000e';
							source = "";
							index = nextIndex;
							sourceLength = 48;
							end = -1;
						} else {
							decoded[index] = value;
							end = start + partLength;
							if (end >= sourceLength) {
								strings = decoded;
								WRITE_ALLOWED_TIMEOUT = Time.millis(1L);
								break outer;
							}
							partLength = source.charAt(end);
							index = nextIndex;
						}
						key = 57;
						start = end + 1;
						part = source.substring(start, start + partLength);
						pass = 0;
						break;
					}
					char c = chars[j];
					int slot = j % 7;
					if (slot != 0) {
						if (slot == 1) {
							mask = 6;
						} else if (slot == 2) {
							mask = 118;
						} else if (slot == 3) {
							mask = 24;
						} else if (slot != 4) {
							if (slot == 5) {
								mask = 61;
							} else {
								mask = 62;
							}
						}
					} else {
						mask = 62;
					}
					chars[j] = (char) (key ^ mask ^ c);
					j++;
				}
			}
		}
	}

	private static final String[] strings;
	
}
