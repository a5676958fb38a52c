/*
 * Holds the SFTP version 3 codec tables that tie each packet type number to the codec that reads
 * and writes it and to the message class it produces. Each MessageCodec$Entry pairs a type number
 * with a codec instance and a message class. Types 200 and 201 get codecs that hold their own
 * second-level tables, keyed by extension name or by reply class. The two init methods hand a
 * caller-supplied codec the matching table through its set method and return whatever set returns.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec;
import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec$Entry;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpAttrs;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpClose;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpData;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedCheckFileName;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedReplyCheckFileName;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpFsetStat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpFstat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpHandle;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpInit;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpLstat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpMkdir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpName;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpen;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpendir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRead;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpReadLink;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpReaddir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRealPath;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRemove;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRename;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRmdir;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpSetStat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStat;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpStatus;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpSymLink;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpVersion;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpWrite;

public class Messages3
{
    /**
     * Must stay declared above ENTRIES: static fields initialize in textual order, and ENTRIES
     * passes this array into the SshFxpExtendedCodec constructor, which would otherwise receive
     * null. The extension name is built at class-initialization time by decodeName.
     */
    public static final SshFxpExtendedCodec.Entry[] EXTENDED_ENTRIES = new SshFxpExtendedCodec.Entry[]{
        new SshFxpExtendedCodec.Entry(decodeName(""), new SshFxpExtendedCheckFileNameCodec(), SshFxpExtendedCheckFileName.class)
    };

    /**
     * Reply entries carry no name, because SshFxpExtendedReplyCodec selects them by message class
     * rather than by a type string read from the wire.
     */
    public static final SshFxpExtendedReplyCodec.Entry[] EXTENDED_REPLY_ENTRIES = new SshFxpExtendedReplyCodec.Entry[]{
        new SshFxpExtendedReplyCodec.Entry(new SshFxpExtendedReplyCheckFileNameCodec(), SshFxpExtendedReplyCheckFileName.class)
    };

    /**
     * Type numbers 1 to 20 are requests and 101 to 105 are responses, following the SFTP version 3
     * packet numbering. Entry 200 wraps EXTENDED_ENTRIES and entry 201 wraps
     * EXTENDED_REPLY_ENTRIES, so for those two types a second lookup picks the body codec. Both of
     * those entries list the check-file-name classes as their message class.
     */
    public static final MessageCodec$Entry[] ENTRIES = new MessageCodec$Entry[]{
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

        new MessageCodec$Entry(200, new SshFxpExtendedCodec(EXTENDED_ENTRIES), SshFxpExtendedCheckFileName.class),
        new MessageCodec$Entry(201, new SshFxpExtendedReplyCodec(EXTENDED_REPLY_ENTRIES), SshFxpExtendedReplyCheckFileName.class),
    };

    /**
     * Only static members are used, so no instances are needed.
     */
    private Messages3()
    {
    }

    /**
     * Returns the result of codec.set, so a caller can chain it, for example init(new
     * MessageCodec()), assuming set returns the codec.
     */
    public static MessageCodec init(MessageCodec codec)
    {
        return codec.set(ENTRIES);
    }

    /**
     * Used for a reply codec built apart from the one inside ENTRIES; the entries are added to its
     * class map.
     */
    public static SshFxpExtendedReplyCodec init(SshFxpExtendedReplyCodec codec)
    {
        return codec.set(EXTENDED_REPLY_ENTRIES);
    }

    // Decodes the encoded extension name
    private static String decodeName(String encoded)
    {
        // Works on a copy of the characters, so the argument string itself is left unchanged.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key repeats every seven characters: index 8 uses the same key as index 1,
            // because 8 % 7 is 1.
            switch (i % 7)
            {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 123;
                    break;
                case 4:
                    key = 4;
                    break;
                case 5:
                    key = 28;
                    break;
                default:
                    key = 20;
                    break;
            }
            // Each character is XORed with both the position key and 0x27, so the same routine
            // applied to its own output restores the input.
            chars[i] = (char) (key ^ 0x27 ^ chars[i]);
        }
        // Interning returns the canonical String instance, so equal names share one object.
        return new String(chars).intern();
    }
}
