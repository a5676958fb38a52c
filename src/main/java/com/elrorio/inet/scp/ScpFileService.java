/*
 * Copies files and directory trees to and from a remote host by running the scp command over an
 * SSH session. connect opens the session that every operation needs. Each read or write operation
 * then opens one channel through open, exchanges headers and data through an inner Transfer, and
 * closes the channel when it is done. Each header is answered by an OK, while warnings and fatal
 * errors surface as IOExceptions that the public methods wrap in OperationException. A volatile
 * flag set by cancelTransferOperation, possibly from another thread, stops the byte loops of the
 * running transfer.
 */
package com.elrorio.inet.scp;

import com.elrorio.inet.scp.protocol.marshaling.CommandFormat;
import com.elrorio.inet.scp.protocol.marshaling.MessageCodec;
import com.elrorio.inet.scp.protocol.marshaling.Messages;
import com.elrorio.inet.scp.protocol.messages.Command;
import com.elrorio.inet.scp.protocol.messages.DirectoryMessage;
import com.elrorio.inet.scp.protocol.messages.EndDirectoryMessage;
import com.elrorio.inet.scp.protocol.messages.FatalErrorMessage;
import com.elrorio.inet.scp.protocol.messages.FileMessage;
import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.inet.scp.protocol.messages.OkMessage;
import com.elrorio.inet.scp.protocol.messages.ReadDirectoryCommand;
import com.elrorio.inet.scp.protocol.messages.ReadFileCommand;
import com.elrorio.inet.scp.protocol.messages.ReadFilesCommand;
import com.elrorio.inet.scp.protocol.messages.TimeMessage;
import com.elrorio.inet.scp.protocol.messages.WarningMessage;
import com.elrorio.inet.scp.protocol.messages.WriteDirectoryCommand;
import com.elrorio.inet.scp.protocol.messages.WriteFileCommand;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionChannelConnection;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionConnection;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionConnector;
import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.ConnectionInputStream;
import com.elrorio.util.k.connection.ConnectionOutputStream;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SCP protocol over an SSH session: each operation runs the remote scp command on its own
 * session channel, then sends or receives the file, directory, time and end messages, each one
 * answered by an OK, a warning or a fatal error.
 */
public class ScpFileService implements FileService {
  /**
   * Default modes in octal, used when the caller passes no mode and for every entry inside a sent
   * tree.
   */
  private static final String FILE_MODE = "0644";
  private static final String DIRECTORY_MODE = "0755";

  private final SessionConnector connector;
  private final int bufferSize;
  private final Logger logger;
  private final MessageCodec messageCodec = Messages.init(new MessageCodec());
  /**
   * Null while disconnected; open refuses to start a transfer until connect has set it.
   */
  private SessionConnection sessionConnection;
  /**
   * Volatile so that a cancel from another thread is seen by the copy loops; open clears it, so a
   * cancel only stops the transfer already running.
   */
  private volatile boolean cancelled;

  public ScpFileService(SessionConnector connector, int bufferSize, Logger logger) {
    Preconditions.checkNotNull(connector);
    this.connector = connector;
    this.bufferSize = bufferSize;
    this.logger = logger;
  }

  public void connect(Void parameter) throws OperationException {
    try {
      sessionConnection = connector.connect();
    } catch (IOException e) {
      throw new OperationException(e);
    }
  }

  public void disconnect() {
    // Calling this again after it has run does nothing, because the field is cleared.
    if (sessionConnection != null) {
      sessionConnection.close();
      sessionConnection = null;
    }
  }

  public boolean isConnected() {
    return sessionConnection != null && !sessionConnection.closed();
  }

  // the lifecycle of the service: start on a target, whether started, stop, close
  @Override
  public void a(Void target) throws OperationException {
    connect(target);
  }

  @Override
  public boolean h() {
    return isConnected();
  }

  @Override
  public void i() {
    disconnect();
  }

  @Override
  public void j() {
    disconnect();
  }

  public SessionConnection sessionConnection() {
    return sessionConnection;
  }

  @Override
  public boolean available() {
    return isConnected();
  }

  @Override
  public void cancelTransferOperation() {
    cancelled = true;
  }

  @Override
  public Long readFile(String remoteFile, OutputStream outputStream, boolean includeSystemFiles, TransferListener listener) throws OperationException {
    // Sink side: the first OK tells the remote source to start. An optional time message comes
    // first and is acknowledged before the file header is read, and its modification time is
    // returned, or null when the source sent none.
    try (Transfer transfer = open(new ReadFileCommand(remoteFile, includeSystemFiles))) {
      transfer.sendOk();
      Long modificationTime = null;
      Message message = transfer.receive();
      if (message instanceof TimeMessage) {
        modificationTime = ((TimeMessage) message).modificationDate;
        transfer.sendOk();
        message = transfer.receive();
      }
      // expect throws when the next message is not a file header, for instance when it is a
      // directory header.
      transfer.receiveFile(expect(message, FileMessage.class), outputStream, listener);
      return modificationTime;
    } catch (IOException e) {
      throw new OperationException(e);
    }
  }

  @Override
  public void readFiles(String remoteFilePattern, File localDirectory, boolean includeSystemFiles, TransferListener listener) throws OperationException {
    try (Transfer transfer = open(new ReadFilesCommand(remoteFilePattern, includeSystemFiles))) {
      // receiveTree creates each directory and file the source sends under localDirectory.
      transfer.receiveTree(localDirectory, listener);
    } catch (IOException e) {
      throw new OperationException(e);
    }
  }

  @Override
  public void readDirectory(String remoteDirectory, File localDirectory, boolean includeSystemFiles, TransferListener listener) throws OperationException {
    try (Transfer transfer = open(new ReadDirectoryCommand(remoteDirectory, includeSystemFiles))) {
      transfer.receiveTree(localDirectory, listener);
    } catch (IOException e) {
      throw new OperationException(e);
    }
  }

  // Scp passes the mode (or null for the default) and, when attributes are preserved, the
  // modification time in milliseconds
  @Override
  public void writeFile(InputStream inputStream, String remoteDirectory, String remoteName, long length, String mode, Long modificationTime, TransferListener listener) throws OperationException {
    // The remote sink opens with an OK before it takes any message. The command is told to expect
    // times only when a modification time is given, and the time message then goes before the file
    // header.
    try (Transfer transfer = open(new WriteFileCommand(remoteDirectory, modificationTime != null))) {
      transfer.expectOk();
      if (modificationTime != null) {
        transfer.send(new TimeMessage(modificationTime, modificationTime));
      }
      transfer.sendFile(new FileMessage(remoteName, length, mode != null ? mode : FILE_MODE), inputStream, listener);
    } catch (IOException e) {
      throw new OperationException(e);
    }
  }

  @Override
  public void writeDirectory(File localDirectory, String remoteDirectory, String remoteName, String mode, boolean includeSystemFiles, TransferListener listener) throws OperationException {
    try (Transfer transfer = open(new WriteDirectoryCommand(remoteDirectory, includeSystemFiles))) {
      transfer.expectOk();
      // The remote directory takes the local directory's own name unless remoteName is given.
      transfer.sendTree(localDirectory, remoteName != null ? remoteName : localDirectory.getName(), mode != null ? mode : DIRECTORY_MODE, includeSystemFiles, listener);
    } catch (IOException e) {
      throw new OperationException(e);
    }
  }

  /**
   * Each call runs a new remote command on a fresh channel; the caller owns the returned Transfer
   * and must close it.
   */
  private Transfer open(Command command) throws IOException, OperationException {
    if (sessionConnection == null) {
      throw new OperationException();
    }
    cancelled = false;
    SessionChannelConnection channel = sessionConnection.openSessionChannel(false);
    try {
      // If exec fails the channel is closed here, since no Transfer exists yet to close it.
      channel.exec(CommandFormat.format(command), true);
    } catch (IOException e) {
      channel.close();
      throw e;
    }
    return new Transfer(channel);
  }

  private static <M extends Message> M expect(Message message, Class<M> messageClass) throws IOException {
    // A message of the wrong class, or null, fails the check and throws an IOException carrying
    // the message's text.
    if (!messageClass.isInstance(message)) {
      throw new IOException(String.valueOf(message));
    }
    return messageClass.cast(message);
  }

  // a received name must denote a single entry inside the current local directory
  private static String checkName(String name) throws IOException {
    // For example "..", "a/b" and "" throw while "a.txt" passes; the platform separator is checked
    // as well as the slash.
    if (name.isEmpty() || name.equals(".") || name.equals("..") || name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0) {
      throw new IOException(name);
    }
    return name;
  }

  // one remote scp command and the streams of its channel
  private class Transfer implements AutoCloseable {
    private final SessionChannelConnection channel;
    private final InputStream in;
    private final OutputStream out;

    Transfer(SessionChannelConnection channel) {
      this.channel = channel;
      this.in = new ConnectionInputStream(channel);
      this.out = new ConnectionOutputStream(channel);
    }

    Message receive() throws IOException {
      // Errors are raised here, so the messages this returns are never warnings or fatal errors.
      Message message = messageCodec.read(in);
      if (message instanceof FatalErrorMessage) {
        throw new IOException(String.valueOf(message));
      }
      if (message instanceof WarningMessage) {
        throw new IOException(((WarningMessage) message).message);
      }
      return message;
    }

    void send(Message message) throws IOException {
      // Every header the client sends must be acknowledged before the next step, so send blocks on
      // the reply.
      messageCodec.write(message, out);
      out.flush();
      expectOk();
    }

    void sendOk() throws IOException {
      // Writes an OK without waiting, either to acknowledge the other side or to mark the end of a
      // data block.
      messageCodec.write(new OkMessage(), out);
      out.flush();
    }

    void expectOk() throws IOException {
      expect(receive(), OkMessage.class);
    }

    void receiveFile(FileMessage file, OutputStream target, TransferListener listener) throws IOException {
      // This OK tells the source to start sending bytes. Each read asks for at most the bytes
      // left, so no byte of the following message is consumed: a 10000-byte file with a 4096-byte
      // buffer takes reads of 4096, 4096 and 1808. A zero-length file skips the loop and only
      // exchanges the closing OKs.
      sendOk();
      listener.onTransferStarted(file.fileName, file.fileLength);
      byte[] buffer = new byte[bufferSize];
      long position = 0;
      while (position < file.fileLength) {
        // The InterruptedIOException leaves through the caller's try-with-resources, which closes
        // the channel.
        if (cancelled) {
          throw new InterruptedIOException();
        }
        // The int cast cannot overflow because the minimum is never larger than the buffer length.
        int count = in.read(buffer, 0, (int) Math.min(buffer.length, file.fileLength - position));
        // A negative count means the channel ended before the announced length.
        if (count < 0) {
          throw new EOFException();
        }
        target.write(buffer, 0, count);
        position += count;
        listener.onTransferProgress(position);
      }
      // After the data the source sends an OK, which this side answers with its own.
      expectOk();
      sendOk();
      listener.onTransferCompleted(position);
    }

    // files and directories as the source sends them, until it closes the channel
    void receiveTree(File localDirectory, TransferListener listener) throws IOException {
      // directories holds the parent of each open directory, and times holds the modification time
      // waiting for each one. times is a LinkedList because its entries may be null, which
      // ArrayDeque rejects.
      Deque<File> directories = new ArrayDeque<>();
      Deque<Long> times = new LinkedList<>();
      File directory = localDirectory;
      // A time message applies only to the next file or directory header and is cleared once used.
      Long modificationTime = null;
      sendOk();
      while (true) {
        Message message;
        try {
          message = receive();
        } catch (EOFException e) {
          return;
        }
        if (message instanceof TimeMessage) {
          modificationTime = ((TimeMessage) message).modificationDate;
          sendOk();
        } else if (message instanceof DirectoryMessage) {
          directories.push(directory);
          // The directory's time waits on the stack and is set when its end message arrives, after
          // its entries have been written.
          directory = new File(directory, checkName(((DirectoryMessage) message).directoryName));
          if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException(directory.getPath());
          }
          times.push(modificationTime);
          modificationTime = null;
          sendOk();
        } else if (message instanceof EndDirectoryMessage) {
          // An end message with no open directory also ends the tree.
          if (directories.isEmpty()) {
            return;
          }
          setModificationTime(directory, times.pop());
          directory = directories.pop();
          sendOk();
        } else {
          FileMessage file = expect(message, FileMessage.class);
          File target = new File(directory, checkName(file.fileName));
          try (OutputStream output = new FileOutputStream(target)) {
            // receiveFile sends its own OKs, so this branch sends none.
            receiveFile(file, output, listener);
          }
          setModificationTime(target, modificationTime);
          modificationTime = null;
        }
      }
    }

    void sendFile(FileMessage file, InputStream source, TransferListener listener) throws IOException {
      // Source side: the header waits for an OK and the bytes follow. Then an OK marks the end of
      // the data and the sink's OK confirms it. Reads stop at the announced length, and a source
      // stream shorter than that throws EOFException.
      send(file);
      listener.onTransferStarted(file.fileName, file.fileLength);
      byte[] buffer = new byte[bufferSize];
      long position = 0;
      while (position < file.fileLength) {
        if (cancelled) {
          throw new InterruptedIOException();
        }
        int count = source.read(buffer, 0, (int) Math.min(buffer.length, file.fileLength - position));
        if (count < 0) {
          throw new EOFException();
        }
        out.write(buffer, 0, count);
        position += count;
        listener.onTransferProgress(position);
      }
      sendOk();
      expectOk();
      listener.onTransferCompleted(position);
    }

    void sendTree(File localDirectory, String name, String mode, boolean preserveTimes, TransferListener listener) throws IOException {
      // Sends the directory header, then each child: subdirectories recurse with DIRECTORY_MODE
      // and files go with FILE_MODE, each preceded by its time message when preserveTimes is set.
      // For example, a directory holding only a.txt sends directory, file a.txt with its data, and
      // end.
      if (preserveTimes) {
        send(new TimeMessage(localDirectory.lastModified(), localDirectory.lastModified()));
      }
      send(new DirectoryMessage(name, mode));
      File[] children = localDirectory.listFiles();
      // When listFiles returns null, only the header and the end message are sent.
      if (children != null) {
        for (File child : children) {
          if (child.isDirectory()) {
            sendTree(child, child.getName(), DIRECTORY_MODE, preserveTimes, listener);
          } else {
            if (preserveTimes) {
              send(new TimeMessage(child.lastModified(), child.lastModified()));
            }
            try (InputStream input = new FileInputStream(child)) {
              sendFile(new FileMessage(child.getName(), child.length(), FILE_MODE), input, listener);
            }
          }
        }
      }
      send(new EndDirectoryMessage());
    }

    private void setModificationTime(File file, Long modificationTime) {
      // A failed setLastModified is only logged at FINE with the path, and the transfer goes on.
      if (modificationTime != null && !file.setLastModified(modificationTime)) {
        logger.log(Level.FINE, file.getPath());
      }
    }

    @Override
    public void close() {
      // Called by try-with-resources in each public operation, also when it fails.
      channel.close();
    }
  }
}
