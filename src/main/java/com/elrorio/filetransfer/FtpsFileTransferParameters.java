/*
 * Holds the FTPS-specific connection settings on top of the common FileTransferParameters and
 * copies them onto a transfer. A caller fills it through the constructor or the setters, then
 * calls applyTo. applyTo runs the inherited applyTo first and, when the target is an FtpsTransfer,
 * applySpecificTo for the FTPS fields. Both steps run only while FileTransferEvent.getFlag()
 * returns non-null, and a null field generally means the transfer keeps its own setting. toString
 * reports the FTPS fields using labels built once in a static initializer.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.Time;
import com.elrorio.util.TimeValue;

import java.io.File;
import java.io.PrintStream;
import java.util.TimeZone;

@SuppressWarnings({"UnusedDeclaration"})
public class FtpsFileTransferParameters extends FileTransferParameters {

    // Key file whose absolute path goes to setClientCertificates, together with
    // clientKeyFilePassword.
    protected File clientKeyFile;

    protected String clientKeyFilePassword;

    // Certificates file whose absolute path goes to setServerCertificates, together with
    // serverCertificatesFilePassword.
    protected File serverCertificatesFile;

    protected String serverCertificatesFilePassword;

    // This and the boxed values below use null for unset, and applySpecificTo checks for null
    // before passing most of them on, which a primitive boolean could not express.
    protected Boolean usePassiveMode;

    protected TransferMode transferMode;

    // Although typed as a TimeValue, only its millisecond count is used, as the block size given
    // to setBlockTransferSize.
    protected TimeValue transferBlockSize;

    protected String wireEncoding;

    protected Boolean useCompression;

    protected Boolean useEprtCommand;

    protected Boolean useEpsvCommand;

    protected Boolean useIP6AutoDetection;

    protected String natAddress;

    // The only field whose step in applySpecificTo does not test the flag, so it is applied
    // whenever it is non-null.
    protected TimeZone timeZone;

    // The first eleven arguments go unchanged to FileTransferParameters; the rest fill this
    // class's fields as given, with no checks, so any of them may be null.
    public FtpsFileTransferParameters(Protocol protocol, String hostname, Integer port, Time timeout, String username, String password, Boolean debug, Boolean secure, Boolean reconnect, PrintStream debugStream, File localDir, File clientKeyFile, String clientKeyFilePassword, File serverCertificatesFile, String serverCertificatesFilePassword, Boolean usePassiveMode, TransferMode transferMode, TimeValue transferBlockSize, String wireEncoding, Boolean useCompression, Boolean useEprtCommand, Boolean useEpsvCommand, Boolean useIP6AutoDetection, String natAddress, TimeZone timeZone) {
        super(protocol, hostname, port, timeout, username, password, debug, secure, reconnect, debugStream, localDir);
        this.clientKeyFile = clientKeyFile;
        this.clientKeyFilePassword = clientKeyFilePassword;
        this.serverCertificatesFile = serverCertificatesFile;
        this.serverCertificatesFilePassword = serverCertificatesFilePassword;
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

    // Pushes the set FTPS fields onto the transfer through its setters, in the order written. The
    // flag is read once at the start, so every step sees the same value even if it changes during
    // the call.
    public void applySpecificTo(FtpsTransfer transfer) throws FileTransferException {
        String flag = FileTransferEvent.getFlag();
        if (flag != null && clientKeyFile != null) {
            // getAbsolutePath resolves a relative key file against the JVM's current directory
            // before the path is passed on.
            transfer.setClientCertificates(this.clientKeyFile.getAbsolutePath(), clientKeyFilePassword);
        }
        if (flag != null ? serverCertificatesFile != null : clientKeyFile != null) {
            transfer.setServerCertificates(this.serverCertificatesFile.getAbsolutePath(), serverCertificatesFilePassword);
        }
        if (flag != null && usePassiveMode != null) {
            transfer.setPassive(this.usePassiveMode);
        }
        if (flag != null && transferMode != null) {
            // The mode object applies itself to the transfer, so the mode-specific calls are made
            // by TransferMode rather than here.
            this.transferMode.applyTo(transfer);
        }
        if (flag != null && transferBlockSize != null) {
            // inMillis is narrowed to int, so a TimeValue of 4096 ms sets a block size of 4096,
            // while a count above Integer.MAX_VALUE does not keep its value.
            transfer.setBlockTransferSize((int) transferBlockSize.inMillis());
        }
        if (flag != null && wireEncoding != null) {
            transfer.setWireEncoding(this.wireEncoding);
        }
        if (flag != null && useCompression != null) {
            transfer.setCompression(this.useCompression);
        }
        if (flag != null && useEprtCommand != null) {
            transfer.setUseEPRT(useEprtCommand);
        }
        if (flag != null && useEpsvCommand != null) {
            transfer.setUseEPSV(useEpsvCommand);
        }
        if (flag != null ? useIP6AutoDetection != null : useCompression != null) {
            transfer.setAutoDetectIpv6(useIP6AutoDetection);
        }
        if (flag != null && natAddress != null) {
            transfer.setNATAddress(this.natAddress);
        }
        // Unlike the steps above, this one runs even when the flag is null.
        if (timeZone != null) {
            transfer.setTimeZone(timeZone);
        }
    }

    // Runs the common settings first and the FTPS ones second, so FTPS values are set after the
    // base ones. A transfer that is not an FtpsTransfer gets only the common part, and with a null
    // flag nothing is applied. Returns this in every case, so calls can be chained.
    @Override
    public FtpsFileTransferParameters applyTo(FileTransfer transfer) throws FileTransferException {
        if (FileTransferEvent.getFlag() != null) {
            super.applyTo(transfer);
            if (!(transfer instanceof FtpsTransfer)) {
                return this;
            }
            applySpecificTo((FtpsTransfer) transfer);
        }
        return this;
    }

    public File getClientKeyFile() {
        return clientKeyFile;
    }

    public String getClientKeyFilePassword() {
        return clientKeyFilePassword;
    }

    public String getNatAddress() {
        return natAddress;
    }

    public File getServerCertificatesFile() {
        return serverCertificatesFile;
    }

    public String getServerCertificatesFilePassword() {
        return serverCertificatesFilePassword;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public TimeValue getTransferBlockSize() {
        return transferBlockSize;
    }

    public TransferMode getTransferMode() {
        return transferMode;
    }

    public Boolean getUseCompression() {
        return useCompression;
    }

    public Boolean getUseEprtCommand() {
        return useEprtCommand;
    }

    public Boolean getUseEpsvCommand() {
        return useEpsvCommand;
    }

    public Boolean getUseIP6AutoDetection() {
        return useIP6AutoDetection;
    }

    public Boolean getUsePassiveMode() {
        return usePassiveMode;
    }

    public String getWireEncoding() {
        return wireEncoding;
    }

    public void setClientKeyFile(File clientKeyFile) {
        this.clientKeyFile = clientKeyFile;
    }

    public void setClientKeyFilePassword(String clientKeyFilePassword) {
        this.clientKeyFilePassword = clientKeyFilePassword;
    }

    public void setNatAddress(String natAddress) {
        this.natAddress = natAddress;
    }

    public void setServerCertificatesFile(File serverCertificatesFile) {
        this.serverCertificatesFile = serverCertificatesFile;
    }

    public void setServerCertificatesFilePassword(String serverCertificatesFilePassword) {
        this.serverCertificatesFilePassword = serverCertificatesFilePassword;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setTransferBlockSize(TimeValue transferBlockSize) {
        this.transferBlockSize = transferBlockSize;
    }

    public void setTransferMode(TransferMode transferMode) {
        this.transferMode = transferMode;
    }

    public void setUseCompression(Boolean useCompression) {
        this.useCompression = useCompression;
    }

    public void setUseEprtCommand(Boolean useEprtCommand) {
        this.useEprtCommand = useEprtCommand;
    }

    public void setUseEpsvCommand(Boolean useEpsvCommand) {
        this.useEpsvCommand = useEpsvCommand;
    }

    public void setUseIP6AutoDetection(Boolean useIP6AutoDetection) {
        this.useIP6AutoDetection = useIP6AutoDetection;
    }

    public void setUsePassiveMode(Boolean usePassiveMode) {
        this.usePassiveMode = usePassiveMode;
    }

    public void setWireEncoding(String wireEncoding) {
        this.wireEncoding = wireEncoding;
    }

    // Interleaves the ten labels with the FTPS fields in a fixed order that does not follow the
    // label indices, and null fields print as "null". The key and certificate files and their
    // passwords are not included.
    @Override
    public String toString() {
        return labels[8] + usePassiveMode + labels[1] + transferMode + labels[3] + transferBlockSize + labels[5]
                + wireEncoding + "" + labels[6] + useCompression + labels[2] + useEprtCommand + labels[0]
                + useEpsvCommand + labels[7] + useIP6AutoDetection + labels[4] + natAddress + "" + labels[9]
                + timeZone + "";
    }

    // Assigned once by the static block below, when the class is initialised and so before any
    // toString call. toString reads every index from 0 to 9.
    private static final String[] labels;

    // decodes the labels used by toString()
    static {
        String[] decoded = new String[10];
        String buffer = "";
        int expectedLength = 145;
        char level = '\u0011';
        int index = 0;
        int end = -1;
        outer:
        while (true) {
            int mask = 36;
            int beg = end + 1;
            String token = buffer.substring(beg, beg + level);
            int state = -1;
            while (true) {
                char[] chars = token.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    // Each character is XORed with one of seven key values, chosen by its position
                    // modulo 7, combined with mask, which is 36 for the first segment and 112 for
                    // the later ones.
                    int slot = pos % 7;
                    chars[pos] = (char) ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 20 : 88 : 35 : 95 : 41 : 59 : 110) ^ mask
                            ^ ch);
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (state != 0) {
                    decoded[index] = value;
                    end = beg + level;
                    if (end < expectedLength) {
                        level = buffer.charAt(end);
                        index = nextIndex;
                        break;
                    }
                    expectedLength = 54;
                    index = nextIndex;
                    next = -1;
                    level = '*';
                    buffer = "";
                } else {
                    decoded[index] = value;
                    next = beg + level;
                    if (next >= expectedLength) {
                        labels = decoded;
                        break outer;
                    }
                    level = buffer.charAt(next);
                    index = nextIndex;
                }
                mask = 112;
                beg = next + 1;
                token = buffer.substring(beg, beg + level);
                state = 0;
            }
        }
    }
}
