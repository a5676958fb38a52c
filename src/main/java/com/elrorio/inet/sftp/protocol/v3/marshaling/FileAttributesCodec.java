/*
 * Reads and writes SFTP version 3 file attribute blocks, each a flag mask followed by only the
 * fields it marks present. Both directions build the mask with FileAttributeFlagsFormat and keep
 * one field order: size, user and group ids, permissions with file type, access and modification
 * times, then extended pairs. This shared order lets readValue read back what writeValue wrote.
 * Every read and write path checks the static state array, which is set when the class loads and
 * can be replaced by FileOpenFlagsFormat.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributeFlags;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;
import com.elrorio.util.Preconditions;
import com.elrorio.util.file.PosixFilePermissions;
import com.elrorio.util.file.PosixFilePermissionsFormat;
import com.elrorio.util.file.UnixFileType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileAttributesCodec {
/**
 * Every method below tests whether this array is null, not what it holds; a null value sends each
 * method down its alternate branch.
 */
private static String[] state;

    static {
        if (getState() == null) {
            setState(new String[2]);
        }
    }
public static void setState(String[] value) {state =value;}
public static String[] getState(){return state;}
    private FileAttributesCodec() {
    }
private static void writeExtendedAttributes(Map<String, String> extendedAttributes, OutputStream output)

        throws IOException {
        // Writes the pair count first, then each key and value as UTF-8 strings in the map's
        // iteration order; a null map throws here.
        Uint32Codec.writeValue(extendedAttributes.size(),      output);
        String[] stringArray = state;
   for (Map.Entry<String, String> entry : extendedAttributes.entrySet()) {
                String key = entry.getKey();
                StringCodec.writeUtf8Value(key, output);
                String value = entry.getValue();
                StringCodec.writeUtf8Value(value, output);
                if (stringArray == null) break;
        }
        }
private static Map<String, String> readExtendedAttributes(InputStream input) throws IOException {
        int size = Uint32Codec.readValue(input);
        String[] stringArray = state;
        // LinkedHashMap keeps pairs in wire order, and a repeated key keeps its last value. A zero
        // or negative count gives an empty map and reads nothing further.
        Map<String, String> result = new LinkedHashMap<String, String>();
        while (size-- > 0) {
            String key = StringCodec.readUtf8Value(input);
            String value = StringCodec.readUtf8Value(input);
 if (stringArray == null) break;
            result.put(key, value);
        }
        return result;
        }
public static FileAttributes readValue(InputStream input) throws IOException {
        String[] stringArray = state;
        // The mask must be read first because it decides which of the following fields are in the
        // stream.
        int mask = Uint32Codec.readValue(input);
        FileAttributeFlags flags = FileAttributeFlagsFormat.parse(mask);

        // Absent fields stay null, so callers can tell them apart from a zero value.
        Long size = flags.sizeAttributePresent ? Uint64Codec.readValue(input) : null;
        Integer userId = stringArray != null
                ? (flags.userIdGroupIdAttributesPresent ? Integer.valueOf(Uint32Codec.readValue(input)) : null)
                : Integer.valueOf(flags.userIdGroupIdAttributesPresent ? 1 : 0);
        Integer groupId = stringArray != null
                ? (flags.userIdGroupIdAttributesPresent ? Integer.valueOf(Uint32Codec.readValue(input)) : null)
                : Integer.valueOf(flags.userIdGroupIdAttributesPresent ? 1 : 0);

        // File type stays REGULAR when no permission word is present.
        UnixFileType fileType = UnixFileType.REGULAR;
        PosixFilePermissions permissions = null;
        if (stringArray != null) {
            if (flags.permissionsAttributePresent) {
                // One word carries both the file type and the permission bits, and each parser
                // takes its own part.
                int permissionBits = Uint32Codec.readValue(input);
                fileType = UnixFileType.parse(permissionBits);
                permissions = PosixFilePermissionsFormat.parse(permissionBits);
            }
        } else {
            int permissionBits = flags.permissionsAttributePresent ? 1 : 0;
            fileType = UnixFileType.parse(permissionBits);
            permissions = PosixFilePermissionsFormat.parse(permissionBits);
        }

        Integer accessTime = stringArray != null
                ? (flags.accessModificationTimeAttributesPresent ? Integer.valueOf(Uint32Codec.readValue(input)) : null)
                : Integer.valueOf(flags.accessModificationTimeAttributesPresent ? 1 : 0);
        Integer modificationTime = stringArray != null
                ? (flags.accessModificationTimeAttributesPresent ? Integer.valueOf(Uint32Codec.readValue(input)) : null)
                : Integer.valueOf(flags.accessModificationTimeAttributesPresent ? 1 : 0);

        // An absent extended section still gives an empty map rather than null.
        Map<String, String> extendedData = flags.extendedAttributesPresent ? readExtendedAttributes(input) : new HashMap<String, String>();

        FileAttributes returnFileAttributes = new FileAttributes(size, userId, groupId, fileType, permissions, accessTime, modificationTime, extendedData);
   if (stringArray == null){Preconditions.setState(new int[2]);}
        return returnFileAttributes;}
public static void writeValue(FileAttributes attributes, OutputStream output) throws IOException {
        // The mask comes from which attributes are set, so only those fields follow it.
        FileAttributeFlags flags = FileAttributeFlags.flagsFor(attributes);
   String[] stringArray = state;
        int mask = FileAttributeFlagsFormat.format(flags);
        Uint32Codec.writeValue(mask, output);
        // present is reassigned at the end of each block to the next field's flag, so each block
        // tests the flag set by the block before it.
        boolean present = flags.sizeAttributePresent;
  if (stringArray != null) {
        if (present) {
            long size = attributes.size;
            Uint64Codec.writeValue(size, output);
        }
        present = flags.userIdGroupIdAttributesPresent;
  }

  if (stringArray != null) {
        if (present) {
            // A null id is sent as 0 because one flag covers both ids, so both words are always
            // written together.
            int uid = (attributes.userId == null ? 0 : attributes.userId);
            Uint32Codec.writeValue(uid, output);

            int gid = (attributes.groupId == null ? 0 : attributes.groupId);
            Uint32Codec.writeValue(gid, output);
        }
        present = flags.permissionsAttributePresent;
  }

  if (stringArray != null) {
        if (present) {
            int permissionsMask = PosixFilePermissionsFormat.format(attributes.permissions);
            // When fileType is set, its format call merges the type into the permission mask, so
            // both go out as one word that readValue splits again.
            int combinedMask = attributes.fileType == null ? permissionsMask : attributes.fileType.format(permissionsMask);
            Uint32Codec.writeValue(combinedMask, output);
        }
        present = flags.accessModificationTimeAttributesPresent;
  }

  if (stringArray != null) {
        if (present) {
            // A missing time is sent as 0 because access and modification times share one flag.
            int accessTime = attributes.accessTime == null ? 0 : attributes.accessTime;
            Uint32Codec.writeValue(accessTime, output);

            int modificationTime = attributes.modificationTime == null ? 0 : attributes.modificationTime;
            Uint32Codec.writeValue(modificationTime, output);
        }
        present = flags.extendedAttributesPresent;
  }

        if (present) {
            writeExtendedAttributes(attributes.extendedData, output);
        }
    }
}
