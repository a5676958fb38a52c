package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.IdentificationString;
import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Placeholders;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.CommonLineReader;
import com.elrorio.util.ArrayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

public class IdentificationStringCodec
    implements Codec<Message> {
    private static final int maxLineLength = 255;
    private static final char versionSeparator = '-';
    private static final char commentSeparator = ' ';

    private static final String[] formatStrings;
    // Builds the string table used for reading and writing
    static {
        String[] stringArray = new String[7];
        String data = "";
        char size = '\u0002';
        int offset = -1;
        int count = 0;
        int end = 98;
        decode: while (true) {
            int key = 74;
            int start = offset + 1;
            String part = data.substring(start, start + size);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    chars[pos] = (char) (ch ^ ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 98 : 101 : 90 : 103 : 8 : 92 : 91) ^ key));
                }
                String value = new String(chars).intern();
                int nextOffset;
                if (stage != 0) {
                    int next = count + 1;
                    stringArray[count] = value;
                    offset = start + size;
                    if (offset < end) {
                        size = data.charAt(offset);
                        count = next;
                        break;
                    }
                    count = next;
                    end = 29;
                    size = '\u000e';
                    data = "";
                    nextOffset = -1;
                } else {
                    int next = count + 1;
                    stringArray[count] = value;
                    nextOffset = start + size;
                    if (nextOffset >= end) {
                        formatStrings = stringArray;
                        break decode;
                    }
                    size = data.charAt(nextOffset);
                    count = next;
                }
                key = 78;
                start = nextOffset + 1;
                part = data.substring(start, start + size);
                stage = 0;
            }
        }
    }

    private static final String lineEnding;
    static {
        lineEnding = IdentificationStringCodec.formatStrings[3];
    }
    private static final String headerPrefix;
    static {
        headerPrefix = IdentificationStringCodec.formatStrings[2];
    }
    private static final String bannerSuffix;
    static {
        bannerSuffix = IdentificationStringCodec.formatStrings[6];
    }


    public IdentificationStringCodec() {
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        String banner = null;
        CommonLineReader lineReader = new CommonLineReader(inputStream, IdentificationStringCodec.maxLineLength);

        byte[] rawData = null;
        StringBuilder bannerBuilder = new StringBuilder();
        int n = 0;
        do {
            rawData = CommonLineReader.readLine(lineReader);
            if (ArrayUtils.startsWith(rawData, headerPrefix.getBytes(StandardCharsets.US_ASCII))) {
                lineReader.consumeLF();
                break;
            }
            if (n > 0) {
                bannerBuilder.append(IdentificationStringCodec.formatStrings[0]);
            }
            String tempLine = new String(rawData, StandardCharsets.UTF_8);
            bannerBuilder.append(tempLine);
            ++n;
        } while (true);
        if (bannerBuilder.length() > 0) {
            banner = bannerBuilder.toString();
        }

        StringReader stringReader = new StringReader(new String(rawData, StandardCharsets.US_ASCII));
        String software = readSoftwareVersion(stringReader);
        String comments = readComments(stringReader);
        String protocol = readRemaining(stringReader);
        Message result = null;
        try {
            IdentificationString is = new IdentificationString(banner, software, comments, protocol);
            is.rawData = rawData;
            result = is;
        }
        catch (Exception e) {
            throw IoUtils.toIOException(e);
        }
        return result;
    }

    private String readSoftwareVersion(StringReader stringReader) throws IOException {
        this.readUntil(IdentificationStringCodec.versionSeparator, stringReader);
        String s = this.readUntil(IdentificationStringCodec.versionSeparator, stringReader);
        if (s == null || s.length() == 0) {
            throw new IOException(IdentificationStringCodec.formatStrings[4]);
        }
        return s;
    }

    private String readUntil(char limit, StringReader stringReader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        int i = -1;
        do {
            if (-1 == (i = stringReader.read())) break;
            if (i == limit) break;
            stringBuilder.append((char)(i & 0xFFFF));
        } while (true);
        return i != -1 || stringBuilder.length() > 0 ? stringBuilder.toString() : null;
    }

    private String readComments(StringReader stringReader) throws IOException {
        String comments = this.readUntil(IdentificationStringCodec.commentSeparator, stringReader);
        return null != comments ? comments : "";
    }

    private String readRemaining(StringReader stringReader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        int i = -1;
        do {
            if (-1 == (i = stringReader.read())) break;
            stringBuilder.append((char)(i & 0xFFFF));
        } while (true);
        return i != -1 || stringBuilder.length() > 0 ? stringBuilder.toString() : null;
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        IdentificationString identificationString = (IdentificationString)message;
        this.writeBanner(identificationString.banner, outputStream);
        this.writeIdentification(identificationString, outputStream);
        outputStream.flush();
    }

    private void writeBanner(String banner, OutputStream rawOutputStream) throws IOException {
        if (null != banner && !banner.isEmpty()) {
            banner = banner.endsWith(IdentificationStringCodec.formatStrings[3]) ? banner : new StringBuilder().append(banner).append(IdentificationStringCodec.formatStrings[3]).toString();
            rawOutputStream.write(banner.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void writeIdentification(IdentificationString identificationString, OutputStream rawOutputStream) throws IOException  {
        rawOutputStream.write(this.formatHeader(identificationString));
        identificationString.rawData = this.formatBanner(identificationString);
    }

    private byte[] formatHeader(IdentificationString identificationString) {
        return Placeholders.expand(IdentificationStringCodec.formatStrings[1], new Object[]{identificationString.protocolVersion, identificationString.softwareVersion, identificationString.comments == null ? "" : (identificationString.comments.length() <= 0 ? "" : new StringBuilder().append(IdentificationStringCodec.commentSeparator).append(identificationString.comments).toString())}).getBytes(StandardCharsets.US_ASCII);
    }

    private byte[] formatBanner(IdentificationString identificationString) {
        return Placeholders.expand(IdentificationStringCodec.formatStrings[5], new Object[]{identificationString.protocolVersion, identificationString.softwareVersion, identificationString.comments == null ? "" : (identificationString.comments.length() <= 0 ? "" : new StringBuilder().append(IdentificationStringCodec.commentSeparator).append(identificationString.comments).toString())}).getBytes(StandardCharsets.US_ASCII);
    }
}
