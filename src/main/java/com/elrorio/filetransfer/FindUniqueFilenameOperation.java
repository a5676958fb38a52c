package com.elrorio.filetransfer;

import com.elrorio.digest.Digest;
import com.elrorio.digest.Digests;
import com.elrorio.util.HexByteCodec;
import com.elrorio.util.Preconditions;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Tries to find a unique filename within the currently open session directory.
 * The operation will fail with a {@link FileTransferException} if a unique filename
 * could not be found after enough attempts.
 *
 * @see FileTransferOperation
 */
public class FindUniqueFilenameOperation implements FileTransferOperation {

    private static final int maxAttempts = 100;
    private static final String[] STRINGS;

    private final String baseName;
    private String uniqueFilename;

    // decodes the string table
    static {
        String[] decoded = new String[2];
        int end = -1;
        char length = '\u0004';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int mod = j % 7;
                chars[j] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 123 : 38 : 96 : 57 : 9 : 66 : 103) ^ 0x4c));
            }
            String value = new String(chars).intern();
            int next = index + 1;
            decoded[index] = value;
            if (end >= 35) {
                STRINGS = decoded;
                break;
            }
            length = "".charAt(end);
            index = next;
        }
    }

    /**
     * Constructor.
     *
     * @param baseName the base name used when creating a filename.
     */
    public FindUniqueFilenameOperation(String baseName) {
        Preconditions.checkNotNull((Object) baseName);
        this.baseName = baseName;
    }

    private String generateName(Digest digest) {
        return hashToHex(UUID.randomUUID().toString().getBytes(StandardCharsets.US_ASCII), digest);
    }

    private String hashToHex(byte[] bytes, Digest digest) {
        digest.reset();
        byte[] digested = digest.digest(bytes);
        return HexByteCodec.formatBytes(digested, "");
    }

    private List<String> listNames(FileTransfer transfer) throws FileTransferException {
        return Collections.list(transfer.getNameListing());
    }

    @Override
    public FindUniqueFilenameOperation applyTo(FileTransfer transfer) throws FileTransferException {
        uniqueFilename = null;
        int attempts = 0;
        List<String> filenames = listNames(transfer);
        Digests digests = Digests.create();
        // keep trying until we find a unique filename
        while (uniqueFilename == null) {
            String hex = generateName(digests);
            String tentativeFilename = String.format(STRINGS[0], baseName, hex);
            if (!filenames.contains(tentativeFilename)) {
                uniqueFilename = tentativeFilename;
            } else if (++attempts == maxAttempts) {
                throw new FileTransferException(STRINGS[1]);
            }
        }
        return this;
    }

    /**
     * Returns a unique filename or <code>null</code> if one could not be
     * found.
     *
     * <p>Note that the filename is only known after calling the
     * {@link #applyTo(FileTransfer)} method.
     *
     * @return a unique filename or <code>null</code>.
     */
    public String filename() {
        return uniqueFilename;
    }

}
