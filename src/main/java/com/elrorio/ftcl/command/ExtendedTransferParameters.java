/*
 * Holds the extra transfer options that the base parameters lack (certificate, passive mode,
 * transfer mode, wire encoding, AFTP security mode, key and trust policies, resume, connection
 * reuse, extra arguments, size limit and pipelining) and pushes them onto a FileTransfer. applyTo
 * first applies the base settings, then the generic extras, then one protocol helper chosen by the
 * transfer's runtime type. A static counter shared by all instances drives getFlag. When getFlag
 * returns 0, applyTo skips the passive, transfer-mode, AFTP and FTPS steps, and ScriptRunner stops
 * after one statement.
 */
package com.elrorio.ftcl.command;

import com.elrorio.filetransfer.AftpFileTransfer;
import com.elrorio.filetransfer.AftpFileTransferParameters;
import com.elrorio.filetransfer.AftpSecurityMode;
import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FileTransferException;
import com.elrorio.filetransfer.FileTransferOperation;
import com.elrorio.filetransfer.FileTransferParameters;
import com.elrorio.filetransfer.FtpsTransfer;
import com.elrorio.filetransfer.Protocol;
import com.elrorio.filetransfer.SftpFileTransfer;
import com.elrorio.filetransfer.TransferMode;
import com.elrorio.util.Policy;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

public class ExtendedTransferParameters extends FileTransferParameters
{
    /**
     * Shared by every instance: reset to 0 by the static block, raised by the constructor, and
     * read through getCount and getFlag.
     */
    private static int count;
    /**
     * Twelve label strings filled once by the static block and used only by toString.
     */
    private static final String[] strings;
    private File certificateFile;
    private String certificatePassword;
    /**
     * Kept as Boolean so null can mean "not given"; applyTo then leaves the transfer's passive
     * setting untouched.
     */
    private Boolean passive;
    private TransferMode transferMode;
    private String wireEncoding;
    private AftpSecurityMode securityMode;
    private Policy keyPolicy;
    private Policy trustPolicy;
    private Boolean autoResume;
    private Boolean reuseConnection;
    private String[] extraArgs;
    private Long maxSize;
    /**
     * Null means "not given", which lets applySftpSettings turn pipelining on by default while the
     * flag is nonzero.
     */
    private Boolean pipelinedTransfer;

    static {
        setCount(0);
        // The first unpack call returns the next free slot, so the second block continues the same
        // array from there.
        final String[] decoded = new String[12];
        final int next = unpack(decoded, 0, "", 42, 253, 71);
        unpack(decoded, next, "", 20, 50, 38);
        strings = decoded;
    }
    
    /**
     * The first eleven arguments go unchanged to the base constructor; the remaining thirteen are
     * stored as given, with no null checks or copies.
     */
    public ExtendedTransferParameters(final Protocol protocol, final String s, final Integer n, final Time time, final String s2, final String s3, final Boolean b, final Boolean b2, final Boolean b3, final PrintStream printStream, final File file, final File certificateFile, final String certificatePassword, final Boolean passive, final TransferMode transferMode, final String wireEncoding, final AftpSecurityMode securityMode, final Policy keyPolicy, final Policy trustPolicy, final Boolean autoResume, final Boolean reuseConnection, final String[] extraArgs, final Long maxSize, final Boolean pipelinedTransfer) {
        super(protocol, s, n, time, s2, s3, b, b2, b3, printStream, file);
        // The count is read before any field is set, so the increment below is based on its value
        // at entry.
        final int current = getCount();
        this.certificateFile = certificateFile;
        this.certificatePassword = certificatePassword;
        this.passive = passive;
        this.transferMode = transferMode;
        this.wireEncoding = wireEncoding;
        this.securityMode = securityMode;
        this.keyPolicy = keyPolicy;
        this.trustPolicy = trustPolicy;
        this.autoResume = autoResume;
        this.reuseConnection = reuseConnection;
        this.extraArgs = extraArgs;
        this.maxSize = maxSize;
        this.pipelinedTransfer = pipelinedTransfer;
        // The shared count rises only while Preconditions reports flags; otherwise building an
        // instance leaves it, and so getFlag, unchanged.
        if (Preconditions.getFlags() != null) {
            setCount(current + 1);
        }
    }

    // Packed entries: a length char followed by that many masked chars; the first length is passed in.
    private static int unpack(final String[] target, int index, final String packed, int length, final int limit, final int key) {
        int position = 0;
        while (true) {
            target[index++] = decode(packed.substring(position, position + length), key);
            position += length;
            // Returns the index after the last slot written; for example, three entries written
            // from index 0 return 3 for the next call to continue from.
            if (position >= limit) {
                return index;
            }
            // The char right after an entry holds the next entry's length, and position moves past
            // it before the next substring is taken.
            length = packed.charAt(position++);
        }
    }

    // Each char is XOR-masked with a position-dependent value and the block key.
    private static String decode(final String encoded, final int key) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            // The mask repeats every seven chars, so index 7 uses the same mask as index 0;
            // because XOR undoes itself, decoding the output again with the same key gives back
            // the input.
            switch (index % 7) {
                case 0: mask = 18; break;
                case 1: mask = 59; break;
                case 2: mask = 112; break;
                case 3: mask = 71; break;
                case 4: mask = 76; break;
                case 5: mask = 96; break;
                default: mask = 42; break;
            }
            chars[index] = (char) (chars[index] ^ (mask ^ key));
        }
        // Interning returns the pooled instance, so equal labels share one String object.
        return new String(chars).intern();
    }
    
    public File getCertificateFile() {
        return this.certificateFile;
    }
    
    public void applyAftpSettings(final AftpFileTransfer aftpFileTransfer) throws FileTransferException {
        // Only the AFTP-specific fields are filled in; the ten leading values and the last one are
        // null, and applySpecificTo on the new object does the work.
        new AftpFileTransferParameters(null, null, null, null, null, null, null, null, null, null, this.securityMode, this.certificateFile, this.certificatePassword, this.keyPolicy, this.trustPolicy, this.autoResume, this.reuseConnection, this.extraArgs, this.maxSize, null).applySpecificTo(aftpFileTransfer);
    }
    
    public void setSecurityMode(final AftpSecurityMode securityMode) {
        this.securityMode = securityMode;
    }
    
    public void applyFtpsSettings(final FtpsTransfer ftpsTransfer) throws FileTransferException {
        // Without a certificate file the FTPS transfer is left as it is; the path is passed as an
        // absolute string together with the stored password.
        if (this.certificateFile != null) {
            ftpsTransfer.setClientCertificates(this.certificateFile.getAbsolutePath(), this.certificatePassword);
        }
    }
    
    public void applySftpSettings(final SftpFileTransfer sftpFileTransfer) throws FileTransferException {
        // Read before any setting is applied, so the whole method uses a single flag value.
        final int flag = getFlag();
        if (this.certificateFile != null) {
            sftpFileTransfer.setKeyPair(new File(this.certificateFile.getAbsolutePath()), this.certificatePassword);
        }
        // An unset pipelining value means "enable" while the flag is nonzero. In every other case
        // the stored Boolean is passed through as it is.
        if (flag != 0 && this.pipelinedTransfer == null) {
            sftpFileTransfer.setPipelinedTransferEnabled(true);
            return;
        }
        sftpFileTransfer.setPipelinedTransferEnabled(this.pipelinedTransfer);
    }
    
    public void setTransferMode(final TransferMode transferMode) {
        this.transferMode = transferMode;
    }
    
    public void setKeyPolicy(final Policy keyPolicy) {
        this.keyPolicy = keyPolicy;
    }
    
    public void setCertificateFile(final File certificateFile) {
        this.certificateFile = certificateFile;
    }
    
    public void setPassive(final Boolean passive) {
        this.passive = passive;
    }
    
    public void setMaxSize(final Long maxSize) {
        this.maxSize = maxSize;
    }
    
    public void setCertificatePassword(final String certificatePassword) {
        this.certificatePassword = certificatePassword;
    }
    
    public void setExtraArgs(final String[] extraArgs) {
        this.extraArgs = extraArgs;
    }
    
    @Override
    public FileTransferOperation applyTo(final FileTransfer fileTransfer) throws FileTransferException {
        // Read before the base class runs, so every step below sees the same flag value.
        final int flag = getFlag();
        super.applyTo(fileTransfer);
        if (flag != 0 && this.passive != null) {
            fileTransfer.setPassive(this.passive);
        }
        // The transfer mode object applies itself to the transfer rather than being set through a
        // setter.
        if (flag != 0 && this.transferMode != null) {
            this.transferMode.applyTo(fileTransfer);
        }
        // Wire encoding is applied whenever it is set, whatever the flag value.
        if (this.wireEncoding != null) {
            fileTransfer.setWireEncoding(this.wireEncoding);
        }
        // With a nonzero flag, matches is tested in turn against AFTP, FTPS and SFTP, and each
        // block calls the helper for the type it tested.
        boolean matches = fileTransfer instanceof AftpFileTransfer;
        if (flag != 0) {
            if (matches) {
                this.applyAftpSettings((AftpFileTransfer)fileTransfer);
            }
            matches = fileTransfer instanceof FtpsTransfer;
        }
        if (flag != 0) {
            if (matches) {
                this.applyFtpsSettings((FtpsTransfer)fileTransfer);
            }
            matches = fileTransfer instanceof SftpFileTransfer;
        }
        if (matches) {
            this.applySftpSettings((SftpFileTransfer)fileTransfer);
        }
        // Returns this parameters object as the operation result.
        return this;
    }
    
    public String getCertificatePassword() {
        return this.certificatePassword;
    }
    
    public void setTrustPolicy(final Policy trustPolicy) {
        this.trustPolicy = trustPolicy;
    }
    
    public void setAutoResume(final Boolean autoResume) {
        this.autoResume = autoResume;
    }
    
    public void setWireEncoding(final String wireEncoding) {
        this.wireEncoding = wireEncoding;
    }
    
    public TransferMode getTransferMode() {
        return this.transferMode;
    }
    
    public void setReuseConnection(final Boolean reuseConnection) {
        this.reuseConnection = reuseConnection;
    }
    
    public Boolean getPassive() {
        return this.passive;
    }
    
    public void setPipelinedTransfer(final Boolean pipelinedTransfer) {
        this.pipelinedTransfer = pipelinedTransfer;
    }
    
    public String getWireEncoding() {
        return this.wireEncoding;
    }
    
    public AftpSecurityMode getSecurityMode() {
        return this.securityMode;
    }
    
    public Policy getKeyPolicy() {
        return this.keyPolicy;
    }
    
    public Policy getTrustPolicy() {
        return this.trustPolicy;
    }
    
    public Boolean getAutoResume() {
        return this.autoResume;
    }
    
    public Boolean getReuseConnection() {
        return this.reuseConnection;
    }
    
    public String[] getExtraArgs() {
        return this.extraArgs;
    }
    
    public Long getMaxSize() {
        return this.maxSize;
    }
    
    public Boolean getPipelinedTransfer() {
        return this.pipelinedTransfer;
    }
    
    @Override
    public String toString() {
        final int current = getCount();
        // Labels are taken from the table in a fixed, non-sequential index order. extraArgs is
        // printed element by element with Arrays.toString, and the certificate password is never
        // included.
        final String text = strings[0] + this.certificateFile + strings[1] + this.passive + strings[4] + this.transferMode + strings[7] + this.wireEncoding + "" + strings[6] + this.securityMode + strings[10] + this.keyPolicy + strings[9] + this.trustPolicy + strings[8] + this.autoResume + strings[3] + this.reuseConnection + strings[2] + Arrays.toString(this.extraArgs) + strings[11] + this.maxSize + strings[5] + this.pipelinedTransfer + "";
        // A nonzero count makes each toString call store a new three-slot zero array in
        // Preconditions.
        if (current != 0) {
            Preconditions.setFlags(new int[3]);
        }
        return text;
    }
    
    public static void setCount(final int count) {
        ExtendedTransferParameters.count = count;
    }
    
    public static int getCount() {
        return ExtendedTransferParameters.count;
    }
    
    public static int getFlag() {
        // While count is 0 the flag is 119, so every flag-guarded step runs. After a constructor
        // raises count to 1, it returns 0.
        return (getCount() != 0) ? 0 : 119;
    }
}
