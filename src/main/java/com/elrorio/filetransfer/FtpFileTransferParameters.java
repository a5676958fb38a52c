package com.elrorio.filetransfer;

import com.elrorio.util.Time;
import com.elrorio.util.TimeValue;

import java.io.File;
import java.io.PrintStream;
import java.util.TimeZone;

public class FtpFileTransferParameters extends FileTransferParameters {

    private static final String[] STRINGS;

    protected Boolean usePassiveMode;

    protected TransferMode transferMode;

    protected TimeValue transferBlockSize;

    protected String wireEncoding;

    protected Boolean useCompression;

    protected Boolean useEprtCommand;

    protected Boolean useEpsvCommand;

    protected Boolean useIP6AutoDetection;

    protected String natAddress;

    protected TimeZone timeZone;

    // decodes the string table used by toString()
    static {
        String[] decoded = new String[10];
        String encoded = "";
        int limit = 173;
        char length = '\u0011';
        int index = 0;
        int position = -1;
        outer: while (true) {
            int key = 115;
            int start = position + 1;
            String chunk = encoded.substring(start, start + length);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int mod = j % 7;
                    chars[j] = (char) ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 39 : 43 : 49 : 55 : 77 : 98 : 126) ^ key
                            ^ ch);
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (phase != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = encoded.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 26;
                    index = next;
                    end = -1;
                    length = '\u000e';
                    encoded = "";
                } else {
                    decoded[index] = value;
                    end = start + length;
                    if (end >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    length = encoded.charAt(end);
                    index = next;
                }
                key = 96;
                start = end + 1;
                chunk = encoded.substring(start, start + length);
                phase = 0;
            }
        }
    }

    public FtpFileTransferParameters(String hostname, Integer port, Time timeout, String username, String password,
                                     Boolean anonymous, Boolean useBindAddress, Boolean resume, PrintStream logStream, File keyStoreFile,
                                     Boolean usePassiveMode, TransferMode transferMode, TimeValue transferBlockSize, String wireEncoding,
                                     Boolean useCompression, Boolean useEprtCommand, Boolean useEpsvCommand, Boolean useIP6AutoDetection,
                                     String natAddress, TimeZone timeZone) {
        super(Protocol.FTP, hostname, port, timeout, username, password, anonymous, useBindAddress, resume, logStream, keyStoreFile);
        this.usePassiveMode = usePassiveMode;
        this.transferMode = transferMode;
        this.transferBlockSize = transferBlockSize;
        this.wireEncoding = wireEncoding;
        this.useCompression = useCompression;
        this.useEprtCommand = useEprtCommand;
        this.useEpsvCommand = useEpsvCommand;
        this.useIP6AutoDetection = useIP6AutoDetection;
        this.natAddress = natAddress;
        this.timeZone = timeZone;
    }

    /**
     * Applies all FTP parameters, including all parameters of the base class,
     * to the FTP {@code tranfer}.
     *
     * @param transfer a {@link FileTransfer} to which parameters are applied.
     * @return these {@code FtpFileTransferParameters}.
     * @throws FileTransferException if a parameter could not be applied.
     */
    @Override
    public FtpFileTransferParameters applyTo(FileTransfer transfer) throws FileTransferException {
        super.applyTo(transfer);
        if (transfer instanceof FtpTransfer) {
            applySpecificTo((FtpTransfer) transfer);
        }
        return this;
    }

    /**
     * Returns the NAT address or <code>null</code> if not set.
     *
     * @return the NAT address or <code>null</code>.
     */
    public String getNatAddress() {
        return natAddress;
    }

    /**
     * Returns the time zone used to interpret file times or
     * <code>null</code> if not set.
     *
     * @return the time zone or <code>null</code>.
     */
    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Returns the data transfer block size or <code>null</code> if not set.
     *
     * @return the data transfer block size or <code>null</code>.
     */
    public TimeValue getTransferBlockSize() {
        return transferBlockSize;
    }

    /**
     * Returns the transfer mode or <code>null</code> if not set.
     *
     * @return the transfer mode or <code>null</code>.
     */
    public TransferMode getTransferMode() {
        return transferMode;
    }

    /**
     * Indicates if compression is used or <code>null</code> if not set.
     *
     * @return whther compression is used or <code>null</code>.
     */
    public Boolean getUseCompression() {
        return useCompression;
    }

    /**
     * Indicates whether the EPRT command is used or <code>null</code> if not
     * set.
     *
     * @return whether the EPRT command is used or <code>null</code>.
     */
    public Boolean getUseEprtCommand() {
        return useEprtCommand;
    }

    /**
     * Indicates whether the EPSV command is used or <code>null</code> if not
     * set.
     *
     * @return whether the EPSV command is used or <code>null</code>.
     */
    public Boolean getUseEpsvCommand() {
        return useEpsvCommand;
    }

    /**
     * Indicates whether IPv6 auto detection is used or <code>null</code> if not set.
     *
     * @return whether IPv6 auto detection is used or <code>null</code>.
     */
    public Boolean getUseIP6AutoDetection() {
        return useIP6AutoDetection;
    }

    /**
     * Indicates whether passive mode is used or <code>null</code> if not set.
     *
     * @return whether passive mode is used or <code>null</code>.
     */
    public Boolean getUsePassiveMode() {
        return usePassiveMode;
    }

    /**
     * Returns the wire encoding used or <code>null</code> if not set.
     *
     * @return the wire encoding used or <code>null</code>.
     */
    public String getWireEncoding() {
        return wireEncoding;
    }

    /**
     * Sets the NAT address to use.
     *
     * @param natAddress the NAT address to use.
     */
    public void setNatAddress(String natAddress) {
        this.natAddress = natAddress;
    }

    /**
     * Sets the time zone used to interpret file times.
     *
     * @param timeZone   the time zone of the FTP server.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Sets the block size that is used to transfer data.
     *
     * @param transferBlockSize the new transfer block size.
     */
    public void setTransferBlockSize(TimeValue transferBlockSize) {
        this.transferBlockSize = transferBlockSize;
    }

    /**
     * Sets the transfer mode.
     *
     * @param transferMode the new transfer mode.
     */
    public void setTransferMode(TransferMode transferMode) {
        this.transferMode = transferMode;
    }

    /**
     * Enable or disable stream compression.
     *
     * @param useCompression <code>true</code> or <code>false</code>.
     */
    public void setUseCompression(Boolean useCompression) {
        this.useCompression = useCompression;
    }

    /**
     * Indicates whether to use the EPRT command or not.
     *
     * @param useEprtCommand   <code>true</code> or
     *                         <code>false</code>.
     */
    public void setUseEprtCommand(Boolean useEprtCommand) {
        this.useEprtCommand = useEprtCommand;
    }

    /**
     * Indicates whether to use the EPSV command or not.
     *
     * @param useEpsvCommand   <code>true</code> or
     *                         <code>false</code>.
     */
    public void setUseEpsvCommand(Boolean useEpsvCommand) {
        this.useEpsvCommand = useEpsvCommand;
    }

    /**
     * Indicates whether IPv6 addresses are detected automatically.
     *
     * @param useIP6AutoDetection   <code>true</code> or
     *                              <code>false</code>.
     */
    public void setUseIP6AutoDetection(Boolean useIP6AutoDetection) {
        this.useIP6AutoDetection = useIP6AutoDetection;
    }

    /**
     * Sets whether passive or active mode is used.
     *
     * @param usePassiveMode if <code>true</code> passive mode is used, if
     *                       <code>false</code> active mode is used.
     */
    public void setUsePassiveMode(Boolean usePassiveMode) {
        this.usePassiveMode = usePassiveMode;
    }

    /**
     * Controls how filenames are encoded for the server.
     *
     * @param wireEncoding   the wire encoding to use.
     */
    public void setWireEncoding(String wireEncoding) {
        this.wireEncoding = wireEncoding;
    }

    public void applySpecificTo(FtpTransfer transfer) throws FileTransferException {
        if (usePassiveMode != null) {
            transfer.setPassive(usePassiveMode);
        }
        if (transferMode != null) {
            transferMode.applyTo(transfer);
        }
        if (transferBlockSize != null) {
            transfer.setBlockTransferSize((int) transferBlockSize.inMillis());
        }
        if (wireEncoding != null) {
            transfer.setWireEncoding(wireEncoding);
        }
        if (useCompression != null) {
            transfer.setCompression(useCompression);
        }
        if (useEprtCommand != null) {
            transfer.setUseEPRT(useEprtCommand);
        }
        if (useEpsvCommand != null) {
            transfer.setUseEPSV(useEpsvCommand);
        }
        if (useIP6AutoDetection != null) {
            transfer.setAutoDetectIpv6(useIP6AutoDetection);
        }
        if (natAddress != null) {
            transfer.setNATAddress(natAddress);
        }
        if (timeZone != null) {
            transfer.setTimeZone(timeZone);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(STRINGS[6]).append(usePassiveMode)
                .append(STRINGS[5]).append(transferMode)
                .append(STRINGS[1]).append(transferBlockSize)
                .append(STRINGS[2]).append(wireEncoding).append("")
                .append(STRINGS[3]).append(useCompression)
                .append(STRINGS[4]).append(useEprtCommand)
                .append(STRINGS[0]).append(useEpsvCommand)
                .append(STRINGS[7]).append(useIP6AutoDetection)
                .append(STRINGS[8]).append(natAddress).append("")
                .append(STRINGS[9]).append(timeZone).append("")
                .toString();
    }
}
