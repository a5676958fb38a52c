package com.elrorio.filetransfer;

import com.elrorio.util.Time;

import java.io.File;
import java.io.PrintStream;

public class FileTransferParameters implements FileTransferOperation {

    protected Protocol protocol;
    protected String hostname;
    protected Integer port;
    protected Time connectionTimeout;
    protected String username;
    protected String password;
    protected Boolean preserveFileTimestampOnUpload;
    protected Boolean preserveFileTimestampOnDownload;
    protected Boolean useDebugMode;
    protected PrintStream debugStream;
    protected File localDirectory;

    public FileTransferParameters(Protocol protocol, String hostname, Integer port, Time connectionTimeout, String username, String password, Boolean preserveFileTimestampOnUpload, Boolean preserveFileTimestampOnDownload, Boolean useDebugMode, PrintStream debugStream, File localDirectory) {
        this.protocol = protocol;
        this.hostname = hostname;
        this.port = port;
        this.connectionTimeout = connectionTimeout;
        this.username = username;
        this.password = password;
        this.preserveFileTimestampOnUpload = preserveFileTimestampOnUpload;
        this.preserveFileTimestampOnDownload = preserveFileTimestampOnDownload;
        this.useDebugMode = useDebugMode;
        this.debugStream = debugStream;
        this.localDirectory = localDirectory;
    }

    @Override
    public FileTransferOperation applyTo(FileTransfer fileTransfer) throws FileTransferException {
        if (hostname != null) {
            fileTransfer.setHostname(hostname);
        }
        if (port != null) {
            fileTransfer.setPort(port);
        }
        if (connectionTimeout != null) {
            fileTransfer.setTimeout(connectionTimeout.toMillis());
        }
        if (username != null) {
            fileTransfer.setUsername(username);
        }
        if (password != null) {
            fileTransfer.setPassword(password);
        }
        if (preserveFileTimestampOnUpload != null) {
            fileTransfer.setPreserveFileUploadTimestamp(preserveFileTimestampOnUpload);
        }
        if (preserveFileTimestampOnDownload != null) {
            fileTransfer.setPreserveFileDownloadTimestamp(preserveFileTimestampOnDownload);
        }
        if (useDebugMode != null) {
            fileTransfer.setDebug(useDebugMode);
        }
        if (debugStream != null) {
            fileTransfer.setDebugStream(debugStream);
        }
        if (localDirectory != null) {
            fileTransfer.setLocalDir(localDirectory);
        }
        return this;
    }

    public Time getConnectionTimeout() {
        return connectionTimeout;
    }

    public PrintStream getDebugStream() {
        return debugStream;
    }

    public String getHostname() {
        return hostname;
    }

    public File getLocalDirectory() {
        return localDirectory;
    }

    public String getPassword() {
        return password;
    }

    public Integer getPort() {
        return port;
    }

    public Boolean getPreserveFileTimestampOnDownload() {
        return preserveFileTimestampOnDownload;
    }

    public Boolean getPreserveFileTimestampOnUpload() {
        return preserveFileTimestampOnUpload;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public Boolean getUseDebugMode() {
        return useDebugMode;
    }

    public String getUsername() {
        return username;
    }

    public void setConnectionTimeout(Time connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setDebugStream(PrintStream debugStream) {
        this.debugStream = debugStream;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setLocalDirectory(File localDirectory) {
        this.localDirectory = localDirectory;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setPreserveFileTimestampOnDownload(Boolean preserveFileTimestampOnDownload) {
        this.preserveFileTimestampOnDownload = preserveFileTimestampOnDownload;
    }

    public void setPreserveFileTimestampOnUpload(Boolean preserveFileTimestampOnUpload) {
        this.preserveFileTimestampOnUpload = preserveFileTimestampOnUpload;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public void setUseDebugMode(Boolean useDebugMode) {
        this.useDebugMode = useDebugMode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        String[] decoded = strings;
        return decoded[7] + protocol + decoded[1] + hostname + "" + decoded[3] + port + decoded[5] + connectionTimeout + decoded[9] + username + ""
                + decoded[2] + (password == null ? null : "****") + "" + decoded[6] + preserveFileTimestampOnUpload + decoded[8] + preserveFileTimestampOnDownload
                + decoded[4] + useDebugMode + decoded[0] + debugStream + "";
    }

    private static final String[] strings;

    // Decodes the XOR-masked text fragments used by toString
    static {
        String[] decoded = new String[10];
        String data = "";
        int dataLength = 152;
        int index = 0;
        int position = -1;
        char chunkLength = '\u000e';
        outer:
        while (true) {
            int key = 65;
            int start = position + 1;
            String chunk = data.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int mod = j % 7;
                    int mask = 33;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    mask = mod != 4 ? mod != 5 ? 97 : 54 : 14;
                                }
                            } else {
                                mask = 78;
                            }
                        } else {
                            mask = 6;
                        }
                    }
                    chars[j] = (char) (key ^ mask ^ ch);
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + chunkLength;
                    if (position < dataLength) {
                        chunkLength = data.charAt(position);
                        index = next;
                        break;
                    }
                    dataLength = 47;
                    chunkLength = '"';
                    data = "";
                    index = next;
                    end = -1;
                } else {
                    decoded[index] = value;
                    end = start + chunkLength;
                    if (end >= dataLength) {
                        strings = decoded;
                        break outer;
                    }
                    chunkLength = data.charAt(end);
                    index = next;
                }
                key = 93;
                start = end + 1;
                chunk = data.substring(start, start + chunkLength);
                pass = 0;
            }
        }
    }
}
