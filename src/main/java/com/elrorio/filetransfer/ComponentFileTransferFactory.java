/*
 * Routes each transfer request to a per-protocol FileTransferFactory, held in a map keyed by
 * Protocol. The constructor registers the given entries, and for a repeated protocol the later
 * entry wins. transferFor looks up the entry for the parameters' protocol and delegates to its
 * factory. defaultFactory builds an instance from a fixed table covering FTP, the FTPS variants,
 * SFTP and AFTP. Both registration and lookup consult FileTransferEvent.flowMarker(), which
 * decides how many entries are stored and whether a missing protocol throws.
 */
package com.elrorio.filetransfer;

import java.util.HashMap;
import java.util.Map;

public class ComponentFileTransferFactory implements FileTransferFactory {

    /**
     * Prefix of the IllegalArgumentException message in entryFor; the protocol is appended to it.
     */
    private static final String unsupportedProtocolMessage = decode("");
    /**
     * Shared by every defaultFactory instance. FTPS, FTPS_AUTH_TLS and FTPS_AUTH_SSL each get
     * their own FtpsFileTransferFactory, while FTPS_IMPLICIT uses a separate factory type.
     */
    private static final ComponentFileTransferFactory$Entry[] defaultEntries =
        new ComponentFileTransferFactory$Entry[] {
            new ComponentFileTransferFactory$Entry(Protocol.FTP, new FtpFileTransferFactory()),
            new ComponentFileTransferFactory$Entry(Protocol.FTPS, new FtpsFileTransferFactory()),
            new ComponentFileTransferFactory$Entry(Protocol.FTPS_AUTH_TLS, new FtpsFileTransferFactory()),
            new ComponentFileTransferFactory$Entry(Protocol.FTPS_AUTH_SSL, new FtpsFileTransferFactory()),
            new ComponentFileTransferFactory$Entry(Protocol.FTPS_IMPLICIT, new FtpsImplicitFileTransferFactory()),
            new ComponentFileTransferFactory$Entry(Protocol.SFTP, new SftpFileTransferFactory()),
            new ComponentFileTransferFactory$Entry(Protocol.AFTP, new AftpFileTransferFactory())
        };

    /**
     * Per-instance table filled only by register; HashMap.put keeps the last entry for a duplicate
     * protocol.
     */
    private final Map<Protocol, ComponentFileTransferFactory$Entry> entriesByProtocol = new HashMap<>();

    public ComponentFileTransferFactory(ComponentFileTransferFactory$Entry... entries) {
        register(entries);
    }

    // Unscrambles an embedded string; each character is XORed with a key that repeats every seven positions.
    private static String decode(String scrambled) {
        char[] chars = scrambled.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // XOR with 0x79 and the position's key is its own inverse, so applying it twice
            // returns the input.
            chars[i] = (char) (0x79 ^ keyAt(i % 7) ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static int keyAt(int position) {
        switch (position) {
            case 0:
                return 108;
            case 1:
                return 4;
            case 2:
                return 108;
            case 3:
                return 44;
            case 4:
                return 4;
            case 5:
                return 64;
            default:
                return 11;
        }
    }

    /**
     * When flowMarker() is non-null, a protocol with no entry throws IllegalArgumentException;
     * otherwise the map's result, possibly null, is returned.
     */
    private ComponentFileTransferFactory$Entry entryFor(Protocol protocol) {
        String marker = FileTransferEvent.flowMarker();
        ComponentFileTransferFactory$Entry entry = entriesByProtocol.get(protocol);
        if (marker != null && entry == null) {
            throw new IllegalArgumentException(unsupportedProtocolMessage + protocol);
        }
        return entry;
    }

    /**
     * Keys each entry by its protocol; when flowMarker() returns null, the loop stops after
     * storing the first entry.
     */
    private void register(ComponentFileTransferFactory$Entry[] entries) {
        String marker = FileTransferEvent.flowMarker();
        for (ComponentFileTransferFactory$Entry entry : entries) {
            entriesByProtocol.put(entry.protocol, entry);
            if (marker == null) {
                break;
            }
        }
    }

    /**
     * Each call makes a fresh map, so instances don't share the table itself, though the entries
     * and their factories come from the shared array.
     */
    public static ComponentFileTransferFactory defaultFactory() {
        return new ComponentFileTransferFactory(defaultEntries);
    }

    /**
     * Checks map membership only, regardless of flowMarker().
     */
    public boolean supports(Protocol protocol) {
        return entriesByProtocol.containsKey(protocol);
    }

    @Override
    public FileTransfer transferFor(FileTransferParameters parameters)
        throws FileTransferFactory$OperationException {
        // The parameters' protocol selects the entry, and its factory builds the transfer; an
        // OperationException from that factory passes straight through.
        return entryFor(parameters.getProtocol()).factory.transferFor(parameters);
    }

}
