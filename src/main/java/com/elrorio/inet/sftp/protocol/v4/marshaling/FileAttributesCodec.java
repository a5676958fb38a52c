/*
 * Converts SFTP file attribute records between FileAttributes objects and their wire form on
 * streams. readValue reads a uint32 flags word and a type byte. It then reads each optional field
 * only when its flag is set. writeValue derives the flags from the object and writes the same
 * sections in the same order, so the two methods must change together. ACLs travel as one
 * length-prefixed blob that serializeAcls builds and parseAcls splits, with each entry's flag and
 * mask words mapped to and from boolean records.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.Acl;
import com.elrorio.inet.sftp.protocol.v4.messages.Acl$Mask;
import com.elrorio.inet.sftp.protocol.v4.messages.Acl$Flag;
import com.elrorio.inet.sftp.protocol.v4.messages.FileAttributeFlags;
import com.elrorio.inet.sftp.protocol.v4.messages.FileAttributes;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;
import com.elrorio.util.file.PosixFilePermissions;
import com.elrorio.util.file.PosixFilePermissionsFormat;
import com.elrorio.util.h.codec.ByteStreams;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only static methods; the private constructor prevents instances.
 */
public class FileAttributesCodec {

    private static String marker;
    static {
        if(getMarker() != null)
            setMarker("BzTkSb");
    }

    private FileAttributesCodec() {
    }

    /**
     * Packs the seven booleans of an ACL entry's flag record into one word, one mask per call,
     * starting from zero. Adding a field means one more line here and one more argument in
     * decodeAclFlags.
     */
    private static int encodeAclFlags(Acl$Flag flag) {
        int flags = 0;
        flags = AclFlagMask.ACE4_FILE_INHERIT_ACE.set(flag.fileInheritAce, flags);
        flags = AclFlagMask.ACE4_DIRECTORY_INHERIT_ACE.set(flag.directoryInheritAce, flags);
        flags = AclFlagMask.ACE4_NO_PROPAGATE_INHERIT_ACE.set(flag.noPropagateInheritAce, flags);
        flags = AclFlagMask.ACE4_INHERIT_ONLY_ACE.set(flag.inheritOnlyAce, flags);
        flags = AclFlagMask.ACE4_SUCCESSFUL_ACCESS_ACE_FLAG.set(flag.successfulAccessAceFlag, flags);
        flags = AclFlagMask.ACE4_FAILED_ACCESS_ACE_FLAG.set(flag.failedAccessAceFlag, flags);
        flags = AclFlagMask.ACE4_IDENTIFIER_GROUP.set(flag.identifierGroup, flags);
        return flags;
    }

    /**
     * Folds the seventeen access booleans into one word the same way encodeAclFlags does.
     * decodeAclMask must test the same masks in the Acl$Mask constructor's argument order.
     */
    private static int encodeAclMask(Acl$Mask mask) {
        int flags = 0;
        flags = AclMask.ACE4_READ_DATA.set(mask.readData, flags);
        flags = AclMask.ACE4_LIST_DIRECTORY.set(mask.listDirectory, flags);
        flags = AclMask.ACE4_WRITE_DATA.set(mask.writeData, flags);
        flags = AclMask.ACE4_ADD_FILE.set(mask.addFile, flags);
        flags = AclMask.ACE4_APPEND_DATA.set(mask.appendData, flags);
        flags = AclMask.ACE4_ADD_SUBDIRECTORY.set(mask.addSubdirectory, flags);
        flags = AclMask.ACE4_READ_NAMED_ATTRS.set(mask.readNamedAttrs, flags);
        flags = AclMask.ACE4_WRITE_NAMED_ATTRS.set(mask.writeNamedAttrs, flags);
        flags = AclMask.ACE4_EXECUTE.set(mask.execute, flags);
        flags = AclMask.ACE4_DELETE_CHILD.set(mask.deleteChild, flags);
        flags = AclMask.ACE4_READ_ATTRIBUTES.set(mask.readAttributes, flags);
        flags = AclMask.ACE4_WRITE_ATTRIBUTES.set(mask.writeAttributes, flags);
        flags = AclMask.ACE4_DELETE.set(mask.delete, flags);
        flags = AclMask.ACE4_READ_ACL.set(mask.readAcl, flags);
        flags = AclMask.ACE4_WRITE_ACL.set(mask.writeAcl, flags);
        flags = AclMask.ACE4_WRITE_OWNER.set(mask.writeOwner, flags);
        flags = AclMask.ACE4_SYNCHRONIZE.set(mask.synchronize, flags);
        return flags;
    }

    /**
     * Undoes encodeAclFlags by testing each mask against the word, in the order the Acl$Flag
     * constructor takes its arguments. Bits outside these seven masks are not carried into the
     * record.
     */
    private static Acl$Flag decodeAclFlags(int flags) {
        return new Acl$Flag(
            AclFlagMask.ACE4_FILE_INHERIT_ACE.presentIn(flags),
            AclFlagMask.ACE4_DIRECTORY_INHERIT_ACE.presentIn(flags),
            AclFlagMask.ACE4_NO_PROPAGATE_INHERIT_ACE.presentIn(flags),
            AclFlagMask.ACE4_INHERIT_ONLY_ACE.presentIn(flags),
            AclFlagMask.ACE4_SUCCESSFUL_ACCESS_ACE_FLAG.presentIn(flags),
            AclFlagMask.ACE4_FAILED_ACCESS_ACE_FLAG.presentIn(flags),
            AclFlagMask.ACE4_IDENTIFIER_GROUP.presentIn(flags)
        );
    }

    private static Acl$Mask decodeAclMask(int flags) {
        return new Acl$Mask(
            AclMask.ACE4_READ_DATA.presentIn(flags),
            AclMask.ACE4_LIST_DIRECTORY.presentIn(flags),
            AclMask.ACE4_WRITE_DATA.presentIn(flags),
            AclMask.ACE4_ADD_FILE.presentIn(flags),
            AclMask.ACE4_APPEND_DATA.presentIn(flags),
            AclMask.ACE4_ADD_SUBDIRECTORY.presentIn(flags),
            AclMask.ACE4_READ_NAMED_ATTRS.presentIn(flags),
            AclMask.ACE4_WRITE_NAMED_ATTRS.presentIn(flags),
            AclMask.ACE4_EXECUTE.presentIn(flags),
            AclMask.ACE4_DELETE_CHILD.presentIn(flags),
            AclMask.ACE4_READ_ATTRIBUTES.presentIn(flags),
            AclMask.ACE4_WRITE_ATTRIBUTES.presentIn(flags),
            AclMask.ACE4_DELETE.presentIn(flags),
            AclMask.ACE4_READ_ACL.presentIn(flags),
            AclMask.ACE4_WRITE_ACL.presentIn(flags),
            AclMask.ACE4_WRITE_OWNER.presentIn(flags),
            AclMask.ACE4_SYNCHRONIZE.presentIn(flags)
        );
    }

    /**
     * Reads one ACL entry in the layout writeAcl produces: type, flag word, mask word, then the
     * UTF-8 who string. The type is kept as the raw int.
     */
    private static Acl readAcl(BytesInputStream in) throws IOException {
        int type = Uint32Codec.readValue(in);
        Acl$Flag flags = decodeAclFlags(Uint32Codec.readValue(in));
        Acl$Mask mask = decodeAclMask(Uint32Codec.readValue(in));
        String who = StringCodec.readUtf8Value(in);

        return new Acl(type, flags, mask, who);
    }

    /**
     * Reads a uint32 count and then that many UTF-8 key/value pairs. The LinkedHashMap keeps wire
     * order, and a repeated key keeps its last value. A count that reads as negative gives an
     * empty map because the loop test fails at once.
     */
    private static Map<String, String> readExtendedAttributes(InputStream in) throws IOException {
        int count = Uint32Codec.readValue(in);
        Map<String, String> extendedData = new LinkedHashMap<String, String>();
        while(count-- > 0) {
            String key = StringCodec.readUtf8Value(in);
            String value = StringCodec.readUtf8Value(in);
            extendedData.put(key, value);
        }
        return extendedData;
    }

    /**
     * Writes the four fields in the order readAcl reads them back.
     */
    private static void writeAcl(Acl acl, ByteArrayBuffer buffer) throws IOException {
        Uint32Codec.writeValue(acl.type, buffer);
        Uint32Codec.writeValue(encodeAclFlags(acl.flag), buffer);
        Uint32Codec.writeValue(encodeAclMask(acl.mask), buffer);
        StringCodec.writeUtf8Value(acl.who, buffer);
    }

    /**
     * Mirrors readExtendedAttributes: it writes the map size first, then each key and value in the
     * map's iteration order.
     */
    private static void writeExtendedAttributes(Map<String, String> extendedAttributes, OutputStream out) throws IOException {
        Uint32Codec.writeValue(extendedAttributes.size(), out);
        for(Map.Entry<String, String> entry : extendedAttributes.entrySet()) {
            StringCodec.writeUtf8Value(entry.getKey(), out);
            StringCodec.writeUtf8Value(entry.getValue(), out);
        }
    }

    /**
     * Builds the whole ACL list in memory, as a count followed by the entries, so the caller can
     * pass the finished bytes to StringCodec.writeValue as one blob.
     */
    private static byte[] serializeAcls(Acl[] acls) throws IOException {
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        Uint32Codec.writeValue(acls.length, buffer);
        for(Acl acl : acls)
            writeAcl(acl, buffer);
        return buffer.toByteArray();
    }

    private static Acl[] parseAcls(byte[] bytes) throws IOException {
        BytesInputStream in = new BytesInputStream(bytes);
        int count = Uint32Codec.readValue(in);
        // Each entry takes at least 16 bytes (three uint32 words plus the who string's length
        // prefix), so a larger count cannot fit. For example, a 40-byte blob allows at most 2
        // entries. The bound keeps a bad count from sizing a huge array. A count of 2^31 or more
        // reads as negative and is rejected too, and the message prints it unsigned through the
        // 0xFFFFFFFFL mask.
        if(count < 0 || count > bytes.length / 16)
            throw new IOException("Invalid ACL count: " + (count & 0xFFFFFFFFL));
        Acl[] acls = new Acl[count];
        for(int i = 0; i < count; i++)
            acls[i] = readAcl(in);
        return acls;
    }

    public static String getMarker() {
        return marker;
    }

    public static void setMarker(String marker) {
        FileAttributesCodec.marker = marker;
    }

    /**
     * Reads one attribute record. Any field whose flag is clear stays null, except extendedData,
     * which becomes an empty map.
     */
    public static FileAttributes readValue(InputStream in) throws IOException {
        FileAttributeFlags flags = FileAttributeFlagsFormat.parse(Uint32Codec.readValue(in));

        // Masking with 0xFF keeps the type in 0..255 instead of sign-extending bytes at or above
        // 0x80.
        int type = ByteStreams.readByte(in) & 0xFF;

        Long size = null;
        if(flags.sizeAttributePresent)
            size = Uint64Codec.readValue(in);

        String owner = null;
        String group = null;
        if(flags.ownerGroupAttributesPresent) {
            owner = StringCodec.readUtf8Value(in);
            group = StringCodec.readUtf8Value(in);
        }

        PosixFilePermissions permissions = null;
        if(flags.permissionsAttributePresent)
            permissions = PosixFilePermissionsFormat.parse(Uint32Codec.readValue(in));

        Long accessTime = null;
        Integer accessTimeSubsecond = null;
        if(flags.accessTimeAttributePresent) {
            accessTime = Uint64Codec.readValue(in);
            // A subsecond word follows a time only when both that time's flag and
            // subsecondTimesPresent are set.
            if(flags.subsecondTimesPresent)
                accessTimeSubsecond = Uint32Codec.readValue(in);
        }

        Long createTime = null;
        Integer createTimeSubsecond = null;
        if(flags.createTimeAttributePresent) {
            createTime = Uint64Codec.readValue(in);
            if(flags.subsecondTimesPresent)
                createTimeSubsecond = Uint32Codec.readValue(in);
        }

        Long modificationTime = null;
        Integer modificationTimeSubsecond = null;
        if(flags.modifyTimeAttributePresent) {
            modificationTime = Uint64Codec.readValue(in);
            if(flags.subsecondTimesPresent)
                modificationTimeSubsecond = Uint32Codec.readValue(in);
        }

        // The ACL list arrives as one length-prefixed blob and is parsed from its own byte array,
        // so a bad count inside it is checked against the blob's length rather than the stream.
        Acl[] acls = flags.aclAttributePresent ? parseAcls(StringCodec.readValue(in)) : null;

        Map<String, String> extendedData = flags.extendedAttributesPresent ?
            readExtendedAttributes(in) : new HashMap<String, String>();

        return new FileAttributes(type, size, owner, group, permissions,
                                  accessTime, accessTimeSubsecond,
                                  createTime, createTimeSubsecond,
                                  modificationTime, modificationTimeSubsecond,
                                  acls, extendedData);
    }

    /**
     * Writes attributes in the layout readValue expects. flagsFor decides which sections appear,
     * so each branch here must match a flag test in readValue, in the same order.
     */
    public static void writeValue(FileAttributes attributes, OutputStream out) throws IOException {
        FileAttributeFlags flags = FileAttributeFlags.flagsFor(attributes);

        Uint32Codec.writeValue(FileAttributeFlagsFormat.format(flags), out);

        // The cast keeps only the low 8 bits of type, and readValue reads it back as 0..255.
        ByteStreams.writeByte((byte)attributes.type, out);

        if(flags.sizeAttributePresent)
            Uint64Codec.writeValue(attributes.size, out);

        if(flags.ownerGroupAttributesPresent) {
            StringCodec.writeUtf8Value(attributes.owner, out);
            StringCodec.writeUtf8Value(attributes.group, out);
        }

        if(flags.permissionsAttributePresent)
            Uint32Codec.writeValue(PosixFilePermissionsFormat.format(attributes.permissions), out);

        if(flags.accessTimeAttributePresent) {
            Uint64Codec.writeValue(attributes.accessTime, out);
        }

        if(flags.createTimeAttributePresent) {
            Uint64Codec.writeValue(attributes.createTime, out);
        }

        if(flags.modifyTimeAttributePresent) {
            Uint64Codec.writeValue(attributes.modificationTime, out);
        }

        if(flags.aclAttributePresent)
            StringCodec.writeValue(serializeAcls(attributes.acls), out);

        if(flags.extendedAttributesPresent)
            writeExtendedAttributes(attributes.extendedData, out);
    }

}
