package com.elrorio.inet.scp;

import com.elrorio.inet.proxy.ProxyConnector;
import com.elrorio.inet.proxy.ProxyFactory;
import com.elrorio.inet.proxy.ProxySettings;
import com.elrorio.inet.scp.events.ScpConnectedEvent;
import com.elrorio.inet.scp.events.ScpDisconnectedEvent;
import com.elrorio.inet.scp.events.ScpEvent;
import com.elrorio.inet.scp.events.ScpEventListener;
import com.elrorio.inet.scp.events.ScpFileDownloadedEvent;
import com.elrorio.inet.scp.events.ScpFileUploadedEvent;
import com.elrorio.inet.scp.events.ScpTransferProgressEvent;
import com.elrorio.inet.ssh.SshConfiguration;
import com.elrorio.inet.ssh.protocol.v2.authentication.ClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.ComponentClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.KeyboardInteractiveRegexClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.KeyboardInteractiveRegexClientAuthentication$Entry;
import com.elrorio.inet.ssh.protocol.v2.authentication.NoneClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.PasswordClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.authentication.PublicKeyClientAuthentication;
import com.elrorio.inet.ssh.protocol.v2.connection.SessionConnector;
import com.elrorio.inet.ssh.util.SshHostKeys;
import com.elrorio.inet.ssh.util.SshParameters;
import com.elrorio.util.Clock;
import com.elrorio.util.ExpiryChecker;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.StringUtils;
import com.elrorio.util.Time;
import com.elrorio.util.filter.FilterFactory;
import com.elrorio.util.filter.NameFilter;
import com.elrorio.util.filter.WildcardFilterFactory;
import com.elrorio.util.logging.StreamLogger;
import com.elrorio.util.net.TimedRoute;
import com.elrorio.util.net.TransportAddress;
import com.elrorio.util.k.connection.Connector;
import com.elrorio.util.k.connection.RawConnection;
import com.elrorio.util.k.socket.SocketConnector;
import com.elrorio.util.k.socket.SocketOptions;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Client implementation of the Secure Copy (SCP)
 * protocol.
 */
public class Scp implements AutoCloseable {


    public static final int DEFAULT_BUFFER_SIZE = 2 * 64 * 1024;
    public static final boolean DEFAULT_PRESERVE_FILE_ATTRIBUTES = true;
    private static final String[] STRINGS;
    public static final File DEFAULT_LOCAL_DIRECTORY = new File("");
    private static final FilterFactory filterFactory = new WildcardFilterFactory();

    // Decodes the string table used by this class.
    static {
        String[] strings = new String[11];
        String[] sources = {"", ""};
        int[] ends = {247, 61};
        int[] keys = {120, 63};
        int[] mask = {14, 85, 78, 16, 118, 110, 78};
        int count = 0;
        for (int part = 0; part < sources.length; part++) {
            String source = sources[part];
            int position = 0;
            int length = 24;
            while (true) {
                char[] chars = source.substring(position, position + length).toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    chars[n] = (char) (keys[part] ^ mask[n % 7] ^ chars[n]);
                }
                strings[count++] = new String(chars).intern();
                position += length;
                if (position >= ends[part]) {
                    break;
                }
                length = source.charAt(position);
                position++;
            }
        }
        STRINGS = strings;
    }

    private volatile FileService fileService;
    private SshParameters parameters;
    private SshConfiguration configuration;
    private Path localDirectory;
    private int transferBufferSize;
    private boolean preserveFileAttributes;
    private final Logger logger;
    private final Set<ScpEventListener> listeners;
    private final SshHostKeys hostKeys;

    /**
     * Constructor
     *
     * @param parameters connection parameters.
     */
    public Scp(SshParameters parameters) {
        this(parameters, SshConfiguration.defaultClientConfiguration());
    }

    /**
     * Constructor
     *
     * @param parameters    connection parameters.
     * @param configuration SSH configuration.
     */
    public Scp(SshParameters parameters, SshConfiguration configuration) {
        this(parameters, configuration, DEFAULT_LOCAL_DIRECTORY, DEFAULT_BUFFER_SIZE, DEFAULT_PRESERVE_FILE_ATTRIBUTES, StreamLogger.createConsoleLogger(Level.OFF));
    }

    /**
     * Constructor
     */
    public Scp(SshParameters parameters, SshConfiguration configuration, File localDir, int transferBufferSizeBytes, boolean preserveFileAttributes, Logger logger) {
        checkPlatform();

        Preconditions.checkNotNull(parameters);
        this.parameters = parameters;

        Preconditions.checkNotNull(configuration);
        this.configuration = configuration;

        Preconditions.checkArgument(localDir.isDirectory(), STRINGS[0]);
        this.localDirectory = localDir.toPath().normalize();

        Preconditions.checkAtLeast(transferBufferSizeBytes, 0L, STRINGS[1]);
        this.transferBufferSize = transferBufferSizeBytes;

        this.preserveFileAttributes = preserveFileAttributes;

        Preconditions.checkNotNull(logger);
        this.logger = logger;
        listeners = new CopyOnWriteArraySet<>();
        hostKeys = new SshHostKeys();
    }

    /**
     * Constructor
     *
     * @param parameters connection parameters.
     * @param logger     logger.
     */
    public Scp(SshParameters parameters, Logger logger) {
        this(parameters, SshConfiguration.defaultClientConfiguration(), DEFAULT_LOCAL_DIRECTORY, DEFAULT_BUFFER_SIZE, DEFAULT_PRESERVE_FILE_ATTRIBUTES, logger);
    }

    private ScpException wrapException(Throwable e) {
        Throwable cause = e.getCause();
        return cause != null && cause.getCause() instanceof ClientAuthentication.InvalidCredentialsException ? new ScpAuthenticationException() : new ScpException(e);
    }

    private List<String> listFiles(String dir) throws IOException {
        NameFilter filter = getFileFilter(dir);
        try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(localDirectory, new DirectoryStream.Filter<Path>() {
            @Override
            public boolean accept(Path path) throws IOException {
                return Files.isRegularFile(path) && filter.accept(path.getFileName().toString());
            }
        })) {
            List<String> files = new LinkedList<>();
            for (Path path : dirStream) {
                files.add(path.getFileName().toString());
            }
            return files;
        }
    }

    private void checkPlatform() {
        ExpiryChecker checker = new ExpiryChecker();
        if (!checker.checkExpiry()) {
            throw new RuntimeException(checker.getLog());
        }
    }

    private void notifyListeners(ScpEvent event) {
        for (ScpEventListener listener : listeners) {
            event.accept(listener);
        }
    }

    private File resolveLocalFile(String name) {
        return localDirectory.resolve(name).toFile();
    }

    private NameFilter getFileFilter(String filespec) {
        try {
            return !StringUtils.isNotEmpty(filespec) ? NameFilter.ACCEPT_ALL : filterFactory.create(filespec);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Adds an SCP event listener.
     *
     * @param listener event listener.
     */
    public void addListener(ScpEventListener listener) {
        Preconditions.checkNotNull(listener);
        this.listeners.add(listener);
    }

    /**
     * Creates the client authentication providers.
     *
     * @return the client authentication providers.
     */
    protected ClientAuthentication authentication() {
        ClientAuthentication clientAuthentication;
        if (parameters.getClientAuthentication() != null) {
            clientAuthentication = parameters.getClientAuthentication();
        } else if (parameters.getPassword() != null && parameters.getKeyPair() != null) {
            clientAuthentication = new ComponentClientAuthentication(
                    PublicKeyClientAuthentication.defaultAuthentication(parameters.getUsername(), parameters.getKeyPair()),
                    PasswordClientAuthentication.defaultAuthentication(parameters.getUsername(), parameters.getPassword()),
                    KeyboardInteractiveRegexClientAuthentication.defaultAuthentication(parameters.getUsername(), new KeyboardInteractiveRegexClientAuthentication$Entry(STRINGS[4], parameters.getPassword()))
            );
        } else if (parameters.getPassword() != null) {
            clientAuthentication = new ComponentClientAuthentication(
                    PasswordClientAuthentication.defaultAuthentication(parameters.getUsername(), parameters.getPassword()),
                    KeyboardInteractiveRegexClientAuthentication.defaultAuthentication(parameters.getUsername(), new KeyboardInteractiveRegexClientAuthentication$Entry(STRINGS[10], parameters.getPassword()))
            );
        } else if (parameters.getKeyPair() != null) {
            clientAuthentication = PublicKeyClientAuthentication.defaultAuthentication(parameters.getUsername(), parameters.getKeyPair());
        } else {
            clientAuthentication = NoneClientAuthentication.defaultAuthentication(parameters.getUsername());
        }
        return clientAuthentication;
    }

    /**
     * Closes the connection.
     */
    @Override
    public void close() {
        disconnect();
    }

    /**
     * Connects to the SCP server.
     * Throws an SCPException if credentials are invalid or any other error occurs
     *
     * @throws ScpException if the operation failed.
     */
    public synchronized Scp connect() throws ScpException {
        try {
            initService();
            fileService.connect(null);
            hostKeys.put(InetAddress.getByName(parameters.getHostname()), ((ScpFileService) fileService).sessionConnection().hostKey());
            notifyListeners(new ScpConnectedEvent(this, parameters.getHostname(), parameters.getPort()));
            return this;
        } catch (Exception e) {
            throw wrapException(e);
        }
    }

    /**
     * Closes the connection.
     */
    public synchronized void disconnect() {
        if (!isConnected()) {
            return;
        }
        fileService.disconnect();
        fileService = null;
        notifyListeners(new ScpDisconnectedEvent(this, parameters.getHostname(), parameters.getPort()));
    }

    /**
     * Downloads file.
     * Downloads a file with the same name and date from the remote dir into the directory
     * set by setLocalDir.
     */
    public File download(String remoteDir, String fileName) throws IOException {
        return download(remoteDir, fileName, resolveLocalFile(fileName));
    }

    /**
     * Downloads file.
     * Downloads a file from the remote dir, saving it to the specified file.
     */
    public File download(String remoteDir, String fileName, File localFile) throws IOException {
        OutputStream out = new FileOutputStream(localFile);
        try {
            Long time = fileService.readFile(remoteDir + fileName, out, preserveFileAttributes, new DownloadListener());
            IoUtils.closeQuietly(out);
            if (preserveFileAttributes && time != null) {
                localFile.setLastModified(time);
            }
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        } finally {
            IoUtils.closeQuietly(out);
        }
        return localFile;
    }

    /**
     * Downloads file.
     * Downloads a file from the remote dir, saves it to the stream.
     */
    public void download(OutputStream out, String remoteDir, String fileName) throws IOException {
        try {
            fileService.readFile(remoteDir + fileName, out, false, new DownloadListener());
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        }
    }

    /**
     * Downloads Dir.
     * Downloads all files from remote dir with the specified name.
     */
    public void downloadDir(String remoteDir, String remoteFile) throws IOException {
        try {
            fileService.readDirectory(remoteDir + remoteFile, localDirectory.toFile(), preserveFileAttributes, new DownloadListener());
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        }
    }

    /**
     * Gets the SSH configuration.
     *
     * @return the SSH configuration.
     */
    public SshConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Returns <code>true</code> if debug is enables.
     *
     * @return <code>true</code> if debug is enables.
     */
    public boolean getDebug() {
        return this.logger.getLevel() == Level.FINEST;
    }

    /**
     * Gets the debug stream.
     *
     * @return the debug stream.
     */
    public PrintStream getDebugStream() {
        return logger instanceof StreamLogger ? (PrintStream) ((StreamLogger) logger).getStream() : null;
    }

    /**
     * Gets the download block size, which is the transfer buffer size.
     *
     * @return the download block size.
     */
    public int getDownloadBlockSize() {
        return getTransferBufferSizeBytes();
    }

    /**
     * Returns the SSH host keys.
     *
     * @return the SSH host keys.
     */
    public SshHostKeys getHostKeys() {
        return hostKeys;
    }

    /**
     * Gets the local transfer directory.
     *
     * @return the local transfer directory.
     */
    public File getLocalDir() {
        return localDirectory.toFile();
    }

    /**
     * Gets the current logging level.
     *
     * @return the current logging level.
     */
    public Level getLogLevel() {
        return logger.getLevel();
    }

    /**
     * Returns the SSH parameters.
     *
     * @return the SSH parameters.
     */
    public SshParameters getParameters() {
        return parameters;
    }

    /**
     * Gets the preserve time flag.
     *
     * @return the preserve time flag.
     */
    public boolean getPreserveTime() {
        return isFileAttributesPreservingRequired();
    }

    /**
     * Gets the buffer size used in file transfer,
     * return the value in bytes
     *
     * @return transfer buffer size.
     */
    public int getTransferBufferSizeBytes() {
        return transferBufferSize;
    }

    /**
     * Gets the upload block size, which is the transfer buffer size.
     *
     * @return the upload block size.
     */
    public int getUploadBlockSize() {
        return getTransferBufferSizeBytes();
    }

    /**
     * Initialises SCP service.
     */
    protected void initService() {
        Connector<RawConnection> rawConnector = rawConnector();
        ClientAuthentication authentication = authentication();
        SessionConnector connector = new SessionConnector(
                rawConnector,
                configuration.identificationString,
                configuration.keyExchangeFactory,
                configuration.encryptionFactory,
                configuration.macFactory,
                configuration.compressionFactory,
                parameters.getHostKeyVerifier(),
                authentication,
                configuration.initialWindowSize,
                configuration.maxPacketSize,
                logger
        );
        fileService = new ScpFileService(connector, transferBufferSize, logger);
    }

    /**
     * Interrupts current transfer operation
     */
    public void interrupt() {
        FileService service = fileService;
        if (service != null) {
            service.cancelTransferOperation();
        }
    }

    /**
     * Returns <code>true</code> if connected, <code>false</code>
     * otherwise.
     *
     * @return <code>true</code> if connected, <code>false</code>
     */
    public synchronized boolean isConnected() {
        return fileService != null && fileService.isConnected();
    }

    /**
     * Gets the file attributes preserving requirement.
     *
     * @return the file attributes preserving requirement.
     */
    public boolean isFileAttributesPreservingRequired() {
        return preserveFileAttributes;
    }

    /**
     * Downloads multiple files.
     * Downloads all files from remote dir with the name, matching pattern.
     */
    public void mdownload(String remoteDir, String filenamePattern) throws IOException {
        try {
            fileService.readFiles(remoteDir + filenamePattern, localDirectory.toFile(), preserveFileAttributes, new Scp.DownloadListener());
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        }
    }

    /**
     * Downloads multiple files.
     */
    public void mdownload(String remoteDir, Collection<String> remoteFiles) throws IOException {
        for (String file : remoteFiles) {
            download(remoteDir, file);
        }
    }

    /**
     * Downloads multiple files.
     */
    public void mdownload(String remoteDir, Enumeration<String> remoteFiles) throws IOException {
        while (remoteFiles.hasMoreElements()) {
            download(remoteDir, remoteFiles.nextElement());
        }
    }

    /**
     * Downloads multiple files.
     */
    public void mdownload(String remoteDir, Iterator<String> remoteFiles) throws IOException {
        while (remoteFiles.hasNext()) {
            download(remoteDir, remoteFiles.next());
        }
    }

    /**
     * Downloads multiple files.
     */
    public void mdownload(String remoteDir, String... remoteFiles) throws IOException {
        for (String file : remoteFiles) {
            download(remoteDir, file);
        }
    }

    /**
     * Uploads multiple files.
     * Uploads all files from local dir with the name, matching pattern.
     */
    public void mupload(String remoteDir, String filenamePattern) throws IOException {
        mupload(remoteDir, listFiles(filenamePattern).iterator());
    }

    /**
     * Uploads multiple files to the remote host, taking the local file names from the collection.
     *
     * @param remoteDir   remote path on the remote host.
     * @param localFiles collection of local files names.
     */
    public void mupload(String remoteDir, Collection<String> localFiles) throws IOException {
        for (String localFileName : localFiles) {
            upload(remoteDir, localFileName);
        }
    }

    /**
     * Uploads multiple files.
     */
    public void mupload(String remoteDir, Enumeration<String> localFiles) throws IOException {
        while (localFiles.hasMoreElements()) {
            upload(remoteDir, localFiles.nextElement());
        }
    }

    /**
     * Uploads multiple files.
     */
    public void mupload(String remoteDir, Iterator<String> localFiles) throws IOException {
        while (localFiles.hasNext()) {
            upload(remoteDir, localFiles.next());
        }
    }

    /**
     * Uploads multiple files.
     */
    public void mupload(String remoteDir, String... localFiles) throws IOException {
        for (String localFile : localFiles) {
            upload(remoteDir, localFile);
        }
    }

    /**
     * Creates the raw connection provider.
     *
     * @return the raw connection provider.
     */
    protected Connector<RawConnection> rawConnector() {
        TimedRoute route = new TimedRoute(new TransportAddress(parameters.getHostname(), parameters.getPort()), parameters.getConnectionTimeout());
        SocketOptions socketOptions = new SocketOptions(
                true,
                null,
                null,
                parameters.getSocketTrafficClass(),
                parameters.getTcpNoDelay(),
                null,
                null,
                Time.millis(parameters.getReadingTimeout())
        );
        return parameters.getProxyType() != null && parameters.getProxyHost() != null
                ? new ProxyConnector(new ProxySettings(parameters.getProxyHost(), parameters.getProxyPort(), parameters.getProxyUsername(), parameters.getProxyPassword()), ProxyFactory.forType(parameters.getProxyType()), route, socketOptions)
                : new SocketConnector(route, socketOptions);
    }

    /**
     * Removes an SCP event listener.
     *
     * @param listener event listener.
     */
    public void removeListener(ScpEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sets the SSH configuration.
     *
     * @param configuration SSH configuration.
     */
    public void setConfiguration(SshConfiguration configuration) {
        Preconditions.checkNotNull(configuration);
        this.configuration = configuration;
    }

    /**
     * Sets the debug flag.
     *
     * @param debug debug flag.
     */
    public void setDebug(boolean debug) {
        this.logger.setLevel(debug ? Level.FINEST : Level.OFF);
    }

    /**
     * Sets the debug stream.
     *
     * @param debugStream debug stream.
     */
    public void setDebugStream(PrintStream debugStream) {
        if (logger instanceof StreamLogger) {
            ((StreamLogger) logger).replaceStream(debugStream);
        }
    }

    /**
     * Sets the download block size.
     *
     * @param downloadBlockSize download block size.
     */
    public void setDownloadBlockSize(int downloadBlockSize) {
        setTransferBufferSizeBytes(downloadBlockSize);
    }

    /**
     * Sets the file attributes preserving requirement.
     *
     * @param preserveFileAttributes the file attributes preserving flag.
     */
    public void setFileAttributesPreservingRequired(boolean preserveFileAttributes) {
        this.preserveFileAttributes = preserveFileAttributes;
    }

    /**
     * Sets the local transfer directory.
     *
     * @param localDir local transfer directory.
     */
    public void setLocalDir(File localDir) {
        Preconditions.checkArgument(localDir.isDirectory(), STRINGS[5]);
        this.localDirectory = localDir.toPath().normalize();
    }

    /**
     * Sets the logging level.
     *
     * @param level logging level.
     */
    public void setLogLevel(Level level) {
        this.logger.setLevel(level);
    }

    /**
     * Sets the SSH parameters.
     *
     * @param parameters SSH parameters.
     */
    public void setParameters(SshParameters parameters) {
        Preconditions.checkNotNull(parameters);
        this.parameters = parameters;
    }

    /**
     * Sets the preserve time flag.
     *
     * @param preserveTime preserve time flag.
     */
    public void setPreserveTime(boolean preserveTime) {
        setFileAttributesPreservingRequired(preserveTime);
    }

    /**
     * Sets the transfer buffer size in bytes.
     * @param size buffer size in bytes
     */
    public void setTransferBufferSizeBytes(int size) {
        Preconditions.checkAtLeast(size, 0L, STRINGS[8]);
        this.transferBufferSize = size;
    }

    /**
     * Sets the upload block size.
     *
     * @param uploadBlockSize upload block size.
     */
    public void setUploadBlockSize(int uploadBlockSize) {
        setTransferBufferSizeBytes(uploadBlockSize);
    }

    /**
     * Returns the string representation of the object.
     *
     * @return string representation of the object.
     */
    @Override
    public String toString() {
        return STRINGS[2] + parameters + STRINGS[3] + configuration +
                STRINGS[9] + localDirectory +
                STRINGS[6] + transferBufferSize +
                STRINGS[7] + preserveFileAttributes;
    }

    /**
     * Uploads a file.
     * Will upload the file under its local name to remote dir
     *
     * @throws IOException if the operation failed.
     */
    public void upload(File file, String remoteDir) throws IOException {
        upload(file, remoteDir, file.getName());
    }

    /**
     * Uploads a file.
     * Uploads the file to the remote directory with the given name
     *
     * @throws IOException if the operation failed.
     */
    public void upload(File file, String remoteDir, String remoteName) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            Long attributes = null;
            if (preserveFileAttributes) {
                attributes = file.lastModified();
            }
            fileService.writeFile(in, remoteDir, remoteName, file.length(), null, attributes, new UploadListener());
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Uploads a file.
     *
     * @throws IOException if the operation failed.
     */
    public void upload(InputStream in, long size, String remoteDir, String remoteName) throws IOException {
        try {
            fileService.writeFile(in, remoteDir, remoteName, size, null, null, new UploadListener());
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        }
    }

    /**
     * Uploads a file.
     *
     * @throws IOException if the operation failed.
     */
    public void upload(InputStream in, String remoteDir, String remoteName) throws IOException {
        byte[] data = in.readAllBytes();
        upload(new ByteArrayInputStream(data), data.length, remoteDir, remoteName);
    }

    /**
     * Uploads a file.
     * Uploads local file to the remote dir under its local name.
     *
     * @throws IOException if the operation failed.
     */
    public void upload(String remoteDir, String localFileName) throws IOException {
        File file = resolveLocalFile(localFileName);
        upload(file, remoteDir, file.getName());
    }

    /**
     * Uploads a file.
     *
     * @throws IOException if the operation failed.
     */
    public void upload(String localFileName, String remoteDir, String remoteName) throws IOException {
        upload(resolveLocalFile(localFileName), remoteDir, remoteName);
    }

    /**
     * Uploads a file.
     * This function uses the content of the data insted of the
     * contents of file.
     *
     * @throws IOException if the operation failed.
     */
    public void upload(byte[] data, String remoteDir, String remoteName) throws IOException {
        upload(new ByteArrayInputStream(data), data.length, remoteDir, remoteName);
    }

    /**
     * Uploads Dir.
     * Uploads the local directory with all its files and dirs
     * into the remote directory under its local name.
     */
    public void uploadDir(File localDir, String remoteDir) throws IOException {
        uploadDir(localDir, remoteDir, localDir.getName());
    }

    /**
     * Uploads Dir.
     */
    public void uploadDir(File localDir, String remoteDir, String remoteName) throws IOException {
        try {
            fileService.writeDirectory(localDir, remoteDir, remoteName, null, preserveFileAttributes, new UploadListener());
        } catch (FileService.OperationException e) {
            throw new ScpException(e);
        }
    }

    /**
     * Defines transfer listener implementation for upload operation
     */
    private class UploadListener implements FileService.TransferListener {

        private long startTime;
        private String fileName;
        private long fileSize;

        @Override
        public void onTransferProgress(long transferedBytes) {
            Scp.this.notifyListeners(new ScpTransferProgressEvent(Scp.this, fileName, transferedBytes, fileSize, 0));
        }

        @Override
        public void onTransferStarted(String fileName, long size) {
            this.fileName = fileName;
            this.fileSize = size;
            startTime = Clock.now();
        }

        @Override
        public void onTransferCompleted(long fileSize) {
            Scp.this.notifyListeners(new ScpFileUploadedEvent(Scp.this, fileName, this.fileSize, Clock.elapsedSince(startTime)));
        }

    }

    /**
     * Defines transfer listener implementation for download operation
     */
    private class DownloadListener implements FileService.TransferListener {

        private long startTime;
        private String fileName;
        private long fileSize;

        @Override
        public void onTransferProgress(long transferedBytes) {
            Scp.this.notifyListeners(new ScpTransferProgressEvent(Scp.this, fileName, transferedBytes, fileSize, 1));
        }

        @Override
        public void onTransferStarted(String fileName, long size) {
            this.fileName = fileName;
            this.fileSize = size;
            startTime = Clock.now();
        }

        @Override
        public void onTransferCompleted(long fileSize) {
            Scp.this.notifyListeners(new ScpFileDownloadedEvent(Scp.this, fileName, fileSize, Clock.elapsedSince(startTime)));
        }
    }

}
