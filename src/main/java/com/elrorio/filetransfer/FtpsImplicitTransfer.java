package com.elrorio.filetransfer;

import com.elrorio.inet.ftps.Ftps;

import java.io.File;
import java.util.Collections;
import java.util.Set;

/**
 * The Ftps implicit transfer component: supports Implicit mode FTPS over SSL.
 */
public class FtpsImplicitTransfer extends FtpsTransfer {
    /**
     * The default constructor.
     */
    public FtpsImplicitTransfer() {
        this("", "", "");
    }

    /**
     * The main constructor.
     *
     * @param hostname  the hostname
     * @param port      the port
     * @param username  the username
     * @param password  the password
     * @param localDir  the local directory
     * @param listeners the listeners
     */
    public FtpsImplicitTransfer(String hostname, int port, String username, String password, File localDir, Set<FileTransferListener> listeners) {
        super(hostname, port, username, password, localDir, listeners);
        ftps.setConnectionType(Ftps.IMPLICIT_SSL);
    }

    /**
     * The constructor with default port.
     *
     * @param hostname the hostname
     * @param username the username
     * @param password the password
     */
    public FtpsImplicitTransfer(String hostname, String username, String password) {
        this(hostname, username, password, 990);
    }

    /**
     * The constructor with predefined port.
     *
     * @param hostname the hostname
     * @param username the username
     * @param password the password
     * @param port     the port
     */
    public FtpsImplicitTransfer(String hostname, String username, String password, int port) {
        this(hostname, port, username, password, new File("."), Collections.emptySet());
    }

    /**
     * The constructor with default port and the given local directory.
     *
     * @param hostname  the host
     * @param username  the user
     * @param password  the password
     * @param localDir  the dir
     */
    public FtpsImplicitTransfer(String hostname, String username, String password, File localDir) {
        this(hostname, 990, username, password, localDir, Collections.emptySet());
    }

    /**
     * The constructor with predefined port.
     *
     * @param hostname the hostname
     * @param username the username
     * @param password the password
     * @param port     the port
     */
    @SuppressWarnings({"PMD.UnnecessaryBoxing"})
    public FtpsImplicitTransfer(String hostname, String username, String password, Integer port) {
        this(hostname, username, password, port.intValue());
    }

    /**
     * Copies the component.
     *
     * @return component copy
     */
    @Override
    public FileTransfer copy() {
        FtpsImplicitTransfer result = new FtpsImplicitTransfer(ftps.getHostname(), ftps.getPort(), ftps.getUsername(),
                ftps.getPassword(), ftps.getLocalDir(), listeners);

        result.setDebugStream(getDebugStream());
        result.setDebug(getDebug());

        return result;
    }
}
