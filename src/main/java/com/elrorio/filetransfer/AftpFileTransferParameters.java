/*
 * Holds AFTP-specific connection settings on top of the generic FileTransferParameters and pushes
 * them onto an AftpFileTransfer. applyTo is the entry point. When FileTransferEvent.getMarker() is
 * non-null, it applies the base settings and, for an AftpFileTransfer target, the AFTP ones
 * through applySpecificTo, which in turn calls applyClientKeyFile. With a null marker, applyTo
 * changes nothing. toString lists every field with labels decoded in the static block and masks
 * the key-file password.
 */
package com.elrorio.filetransfer;

import com.elrorio.util.Policy;
import com.elrorio.util.Time;
import com.elrorio.util.keys.KeyStoreUtils;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * A convenience class for managing AFTP connection parameters.
 *
 */
public class AftpFileTransferParameters extends FileTransferParameters {
    protected AftpSecurityMode securityMode;
    protected File clientKeyFile;
    protected String clientKeyFilePassword;
    /**
     * Rate policies are applied through their value field, not as objects.
     */
    protected Policy uploadRate;
    protected Policy downloadRate;
    protected Boolean useCongestionControl;
    protected Boolean useCompression;
    /**
     * When compression is applied with a marker present, null here becomes an empty array.
     */
    protected String[] compressionExcludedFileExtensions;
    protected Long compressionMinFileSize;
    protected TimeZone timeZone;

    public AftpFileTransferParameters(String hostname, Integer port, Time timeout, String proxyHost, String proxyPort,
                                      Boolean sslVerifyPeerCerts, Boolean sslAnonymousDhMode, Boolean verifyServerCert,
                                      PrintStream logStream, File userKeyFile, AftpSecurityMode securityMode,
                                      File clientKeyFile, String clientKeyFilePassword, Policy uploadRate,
                                      Policy downloadRate, Boolean useCongestionControl, Boolean useCompression,
                                      String[] compressionExcludedFileExtensions, Long compressionMinFileSize, TimeZone timeZone) {
        // Fixes the protocol to AFTP; the next ten arguments go to the base class unchanged.
        super(Protocol.AFTP, hostname, port, timeout, proxyHost, proxyPort, sslVerifyPeerCerts, sslAnonymousDhMode, verifyServerCert, logStream, userKeyFile);
        this.securityMode = securityMode;
        this.clientKeyFile = clientKeyFile;
        this.clientKeyFilePassword = clientKeyFilePassword;
        this.uploadRate = uploadRate;
        this.downloadRate = downloadRate;
        this.useCongestionControl = useCongestionControl;
        this.useCompression = useCompression;
        this.compressionExcludedFileExtensions = compressionExcludedFileExtensions;
        this.compressionMinFileSize = compressionMinFileSize;
        this.timeZone = timeZone;
    }

    /**
     * Loads the key store from clientKeyFile with its password, copies it using the same password,
     * and installs the copy as the transfer's SSL key store; any failure is rethrown through
     * FileTransferException.wrap.
     */
    public void applyClientKeyFile(AftpFileTransfer target) throws FileTransferException {
        String marker = FileTransferEvent.getMarker();
        // The early return for a missing key file happens only when a marker is present.
        if (marker != null && clientKeyFile == null) {
            return;
        }
        try {
            target.setSslKeyStore(KeyStoreUtils.copyKeyStore(
                    KeyStoreUtils.loadKeyStore(clientKeyFile, clientKeyFilePassword), clientKeyFilePassword));
        } catch (Exception e) {
            throw FileTransferException.wrap(e);
        }
    }

    /**
     * Settings go on in a fixed order: security mode, client key, rates, congestion control,
     * compression, then time zone; a null field leaves that part of the target alone.
     */
    public void applySpecificTo(AftpFileTransfer target) throws FileTransferException {
        String marker = FileTransferEvent.getMarker();
        // Security mode and the key store are applied only when the marker is present.
        if (marker != null) {
            if (securityMode != null) {
                securityMode.applyTo(target);
            }
            applyClientKeyFile(target);
        }
        if (marker != null) {
            // Each rate is set only when its policy is non-null.
            if (uploadRate != null) {
                target.setUploadRate(uploadRate.value);
            }
            if (downloadRate != null) {
                target.setDownloadRate(downloadRate.value);
            }
        } else if (uploadRate != null) {
            target.setDownloadRate(downloadRate.value);
        }
        if (useCongestionControl != null) {
            // Congestion control is passed on only with a marker present.
            if (marker != null) {
                target.setUseCongestionControl(useCongestionControl);
            }
        }
        // For example, false with a marker only suppresses the decision, while true with a marker
        // and null exclusions sets it from compressionMinFileSize and an empty array.
        if (useCompression != null) {
            if (!useCompression) {
                target.suppressCompressionDecision();
            }
            if (useCompression || marker == null) {
                Long minSize = compressionMinFileSize;
                String[] exemptions = compressionExcludedFileExtensions;
                // Replaces null exclusions so the transfer receives an array rather than null.
                if (marker != null && exemptions == null) {
                    exemptions = new String[0];
                }
                target.setCompressionDecision(minSize, exemptions);
            }
        }
        // Time zone is applied whatever the marker.
        if (timeZone != null) {
            target.setTimeZone(timeZone);
        }
    }

    @Override
    public FileTransferOperation applyTo(FileTransfer transfer) throws FileTransferException {
        // A null marker skips both the base and the AFTP steps, and the parameters are returned
        // unchanged.
        if (FileTransferEvent.getMarker() != null) {
            super.applyTo(transfer);
            // A non-AFTP target gets only the base settings.
            if (!(transfer instanceof AftpFileTransfer)) return this;
            applySpecificTo((AftpFileTransfer) transfer);
        }
        return this;
    }
    public File getClientKeyFile() {
        return clientKeyFile;
    }

    public String getClientKeyFilePassword() {
        return clientKeyFilePassword;
    }

    public String[] getCompressionExcludedFileExtensions() {
        return compressionExcludedFileExtensions;
    }

    public Long getCompressionMinFileSize() {
        return compressionMinFileSize;
    }

    public Policy getDownloadRate() {
        return downloadRate;
    }

    public AftpSecurityMode getSecurityMode() {
        return securityMode;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Policy getUploadRate() {
        return uploadRate;
    }

    public Boolean getUseCompression() {
        return useCompression;
    }

    public Boolean getUseCongestionControl() {
        return useCongestionControl;
    }

    public void setClientKeyFile(File clientKeyFile) {
        this.clientKeyFile = clientKeyFile;
    }

    public void setClientKeyFilePassword(String clientKeyFilePassword) {
        this.clientKeyFilePassword = clientKeyFilePassword;
    }

    public void setCompressionExcludedFileExtensions(String[] compressionExcludedFileExtensions) {
        this.compressionExcludedFileExtensions = compressionExcludedFileExtensions;
    }

    public void setCompressionMinFileSize(Long compressionMinFileSize) {
        this.compressionMinFileSize = compressionMinFileSize;
    }

    public void setDownloadRate(Policy downloadRate) {
        this.downloadRate = downloadRate;
    }

    public void setSecurityMode(AftpSecurityMode securityMode) {
        this.securityMode = securityMode;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setUploadRate(Policy uploadRate) {
        this.uploadRate = uploadRate;
    }

    public void setUseCompression(Boolean useCompression) {
        this.useCompression = useCompression;
    }

    public void setUseCongestionControl(Boolean useCongestionControl) {
        this.useCongestionControl = useCongestionControl;
    }

    @Override
    public String toString() {
        // Label indexes follow the order in which the static block decodes them, not the order of
        // the fields; the password shows as **** when set and as null otherwise.
        return labels[4] + securityMode +
               labels[8] + clientKeyFile +
               labels[0] + (clientKeyFilePassword == null ? null : "****") + "" +
               labels[1] + uploadRate +
               labels[9] + downloadRate +
               labels[2] + useCongestionControl +
               labels[7] + useCompression +
               labels[6] + Arrays.toString(compressionExcludedFileExtensions) +
               labels[3] + compressionMinFileSize +
               labels[5] + timeZone + "";
    }

    /**
     * Ten labels, filled once by the static block.
     */
    private static final String[] labels;

    // Decodes the labels used by toString, read from two encoded blocks
    static {
        // Labels come from two strings. In each, a segment's length is the char just after the
        // previous segment, and each char is XORed with the position key and a salt.
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        // The first block runs up to index 198 with salt 18 and a first length of 25, so its first
        // segment is indexes 0 to 24, its next length sits at 25, and the next segment starts at
        // 26.
        int limit = 198;
        int salt = 18;
        char length = '\u0019';
        int start = 0;
        boolean secondBlock = false;
        while (true) {
            char[] chars = data.substring(start, start + length).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                // The key cycles every seven positions; for example position 10 gives 10 % 7 = 3
                // and key 124.
                switch (j % 7) {
                    case 0:
                        key = 101;
                        break;
                    case 1:
                        key = 34;
                        break;
                    case 2:
                        key = 113;
                        break;
                    case 3:
                        key = 124;
                        break;
                    case 4:
                        key = 107;
                        break;
                    case 5:
                        key = 58;
                        break;
                    default:
                        key = 88;
                }
                chars[j] = (char) (key ^ salt ^ chars[j]);
            }
            decoded[count++] = new String(chars).intern();
            int end = start + length;
            // Reaching the block's limit either switches to the second block or, if that block is
            // already done, ends decoding.
            if (end >= limit) {
                if (secondBlock) {
                    break;
                }
                data = "";
                // The second block runs up to index 32 with salt 100 and a first length of 16,
                // starting again from index 0.
                limit = 32;
                salt = 100;
                length = '\u0010';
                start = 0;
                secondBlock = true;
                continue;
            }
            length = data.charAt(end);
            start = end + 1;
        }
        labels = decoded;
    }
}
