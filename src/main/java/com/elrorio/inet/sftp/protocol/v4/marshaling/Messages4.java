/*
 * Builds the static tables that bind SFTP version 4 packet type numbers and extension type strings
 * to their codecs and message classes, and installs them into a caller's codec. Static fields
 * initialize in text order, so EXTENDED_TYPES must come before EXTENDED_ENTRIES, which indexes
 * into it, and EXTENDED_ENTRIES must come before ENTRIES, whose entry 200 wraps them in a
 * SshFxpExtendedCodec. Moving these declarations would hand null to the later initializers. The
 * two init methods pass the shared arrays to a codec's set method and return what it returns, so
 * the call can be chained.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec;
import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec$Entry;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpAttrs;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpData;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedCheckFileName;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedReplyCheckFileName;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedTextSeek;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpFsetStat;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpFstat;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpHandle;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpInit;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpLstat;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpMkdir;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpName;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpOpen;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpOpendir;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRead;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpReadLink;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpReaddir;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRealPath;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRemove;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRename;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpRmdir;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpSetStat;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpStat;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpSymLink;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpVersion;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpWrite;

public class Messages4 {
    /**
     * Decoded once at class load; index 1 is the type string for the check-file-name entry and
     * index 0 the one for the text-seek entry below.
     */
    private final static String[] EXTENDED_TYPES = decodeExtendedTypes();

    /**
     * SshFxpExtendedCodec.set keys these by type string and by message class, so their order only
     * matters if two entries share a key, in which case the later one wins.
     */
    public final static SshFxpExtendedCodec$Entry[] EXTENDED_ENTRIES = new SshFxpExtendedCodec$Entry[]{
            new SshFxpExtendedCodec$Entry(EXTENDED_TYPES[1], new SshFxpExtendedCheckFileNameCodec(), SshFxpExtendedCheckFileName.class),
            new SshFxpExtendedCodec$Entry(EXTENDED_TYPES[0], new SshFxpExtendedTextSeekCodec(), SshFxpExtendedTextSeek.class)};

    /**
     * Reply entries carry no type string, because SshFxpExtendedReplyCodec looks them up only by
     * message class.
     */
    public final static SshFxpExtendedReplyCodec$Entry[] EXTENDED_REPLY_ENTRIES = new SshFxpExtendedReplyCodec$Entry[]{
            new SshFxpExtendedReplyCodec$Entry(new SshFxpExtendedReplyCheckFileNameCodec(), SshFxpExtendedReplyCheckFileName.class)};

    /**
     * Each entry binds one packet type number to a codec and the classes it handles; entry 200
     * lists both extension request classes so either one maps to the same extended codec, and
     * entry 201 builds its reply codec already filled with EXTENDED_REPLY_ENTRIES.
     */
    public final static MessageCodec$Entry[] ENTRIES = new MessageCodec$Entry[]{
            new MessageCodec$Entry(1, new SshFxpInitCodec(), SshFxpInit.class),
            new MessageCodec$Entry(2, new SshFxpVersionCodec(), SshFxpVersion.class),
            new MessageCodec$Entry(3, new SshFxpOpenCodec(), SshFxpOpen.class),
            new MessageCodec$Entry(4, new SshFxpCloseCodec(), SshFxpClose.class),
            new MessageCodec$Entry(5, new SshFxpReadCodec(), SshFxpRead.class),
            new MessageCodec$Entry(6, new SshFxpWriteCodec(), SshFxpWrite.class),
            new MessageCodec$Entry(7, new SshFxpLstatCodec(), SshFxpLstat.class),
            new MessageCodec$Entry(8, new SshFxpFstatCodec(), SshFxpFstat.class),
            new MessageCodec$Entry(9, new SshFxpSetStatCodec(), SshFxpSetStat.class),
            new MessageCodec$Entry(10, new SshFxpFsetStatCodec(), SshFxpFsetStat.class),
            new MessageCodec$Entry(11, new SshFxpOpendirCodec(), SshFxpOpendir.class),
            new MessageCodec$Entry(12, new SshFxpReaddirCodec(), SshFxpReaddir.class),
            new MessageCodec$Entry(13, new SshFxpRemoveCodec(), SshFxpRemove.class),
            new MessageCodec$Entry(14, new SshFxpMkdirCodec(), SshFxpMkdir.class),
            new MessageCodec$Entry(15, new SshFxpRmdirCodec(), SshFxpRmdir.class),
            new MessageCodec$Entry(16, new SshFxpRealPathCodec(), SshFxpRealPath.class),
            new MessageCodec$Entry(17, new SshFxpStatCodec(), SshFxpStat.class),
            new MessageCodec$Entry(18, new SshFxpRenameCodec(), SshFxpRename.class),
            new MessageCodec$Entry(19, new SshFxpReadLinkCodec(), SshFxpReadLink.class),
            new MessageCodec$Entry(20, new SshFxpSymLinkCodec(), SshFxpSymLink.class),
            new MessageCodec$Entry(101, new SshFxpStatusCodec(), SshFxpStatus.class),
            new MessageCodec$Entry(102, new SshFxpHandleCodec(), SshFxpHandle.class),
            new MessageCodec$Entry(103, new SshFxpDataCodec(), SshFxpData.class),
            new MessageCodec$Entry(104, new SshFxpNameCodec(), SshFxpName.class),
            new MessageCodec$Entry(105, new SshFxpAttrsCodec(), SshFxpAttrs.class),
            new MessageCodec$Entry(200, new SshFxpExtendedCodec(EXTENDED_ENTRIES), SshFxpExtendedCheckFileName.class, SshFxpExtendedTextSeek.class),
            new MessageCodec$Entry(201, new SshFxpExtendedReplyCodec(EXTENDED_REPLY_ENTRIES), SshFxpExtendedReplyCheckFileName.class)};

    /**
     * Not instantiable; every member is static.
     */
    private Messages4() {
    }

    /**
     * Registers all of ENTRIES on the given codec in one call.
     */
    public static MessageCodec init(MessageCodec codec) {
        return codec.set(ENTRIES);
    }

    /**
     * Gives a separately built reply codec the same class-to-codec mapping as the one inside entry
     * 201; since set puts into a map keyed by class, classes already present are replaced by these
     * entries.
     */
    public static SshFxpExtendedReplyCodec init(SshFxpExtendedReplyCodec codec) {
        return codec.set(EXTENDED_REPLY_ENTRIES);
    }

    // Unpacks the length-prefixed encoded extension type names.
    private static String[] decodeExtendedTypes() {
        // The packed text is a run of segments, each followed by one character giving the length
        // of the next; the first segment is 9 characters, so it spans indexes 0 to 8, the length
        // character sits at 9 and the next segment starts at 10. Every character is XORed with a
        // key that cycles over seven values, restarting at each segment. The loop ends once a
        // segment ends at index 25 or later, so the array size, the starting length and that bound
        // must match the packed text, or class loading fails with an index exception.
        String[] result = new String[2];
        String packed = "";
        int length = 9;
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] data = packed.substring(start, end).toCharArray();
            for (int i = 0; i < data.length; i++)
                data[i] ^= (i % 7 == 0 ? 60 : i % 7 == 1 ? 40 : i % 7 == 2 ? 87 : i % 7 == 3 ? 84 : i % 7 == 4 ? 116 : i % 7 == 5 ? 33 : 4) ^ 0x23;
            result[index++] = new String(data).intern();
            if (end >= 25)
                return result;
            // The character just past the segment is read as a number, the length of the next
            // segment; the next start skips over it.
            length = packed.charAt(end);
        }
    }
}
