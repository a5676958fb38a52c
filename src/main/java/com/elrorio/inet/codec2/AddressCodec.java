/*
 * Encodes and decodes an InetAddress as a one-byte type tag followed by a body: tag 1 with four
 * IPv4 bytes, tag 3 with a UTF-8 host name that is resolved on read, and tag 4 with sixteen IPv6
 * bytes. Both methods are static and check the shared holder array in CodecBase before choosing a
 * branch; CodecBase's static initializer sets that array to null. EndpointCodec calls these
 * methods to frame the address part of an endpoint message.
 */
package com.elrorio.inet.codec2;

import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.h.codec.ByteStreams;
import com.elrorio.util.io.codec.StringCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

 public class AddressCodec
{
    private AddressCodec()
    {
    }

    /**
     * Prefix of the IOException message for an unrecognised address tag; the tag number is
     * appended to it.
     */
    private static final String unknownTypePrefix;

    static {
        char decodeChar[] = "".toCharArray();
        int len  = decodeChar.length;
        int curIndex = 0;
        while (curIndex < len) {

            int  decodeByte = decodeChar[curIndex];
            int  border1;
            switch (curIndex % 7) {
                case 0:
                    border1 = 7;
                    break;
                case 1:
                    border1 = 40;
                    break;
                case 2:
                    border1 = 41;
                    break;
                case 3:
                    border1 = 80;
                    break;
                case 4:
                    border1 = 23;
                    break;
                case 5:
                    border1 = 48;
                    break;
                default:
                    border1 = 120;
                    break;
            }
            decodeChar[curIndex] = ((char)(decodeByte ^ (border1 ^ 0x2e)));
            ++curIndex;
        }
        unknownTypePrefix = new String(decodeChar).intern();
    }

    /**
     * These tag values are written as the first byte, and readAddress and writeAddress must agree
     * on them.
     */
    private static final int IPV4_TYPE = 0x01;
    private static final int HOSTNAME_TYPE = 0x03;
    private static final int IPV6_TYPE = 0x04;

    public static InetAddress readAddress(InputStream instream)
            throws IOException {
        Preconditions[] h = CodecBase.getHolder();

        // Masking to 0..255 keeps a tag byte above 127 from turning negative before the switch.
        int type = ByteStreams.readByte(instream) & 0xFF;

        if (h == null)
        {
            switch(type)
            {
            case IPV4_TYPE:
                // an IPv4 address is four bytes long
                type = 4;
                // Reusing type as the byte count makes the shared read below take exactly four
                // bytes.
                break;
            case HOSTNAME_TYPE:
                // The name is passed to InetAddress.getByName, which may do a DNS lookup;
                // StringCodec decides how the string itself is framed.
                return InetAddress.getByName(
                    StringCodec.readString(StandardCharsets.UTF_8, instream)
                            );
            case IPV6_TYPE:
                return Inet6Address.getByAddress(IoUtils.readFully(new byte[16], instream));
            default:
                // Any other tag, for example 0 or 2, ends decoding with an IOException that names
                // the tag.
                throw new IOException(unknownTypePrefix + type);
            }
        }

        return Inet4Address.getByAddress(IoUtils.readFully(new byte[type], instream));
    }

    public static void writeAddress(InetAddress address, OutputStream outstream)
            throws IOException {
        Preconditions[] h = CodecBase.getHolder();

        // The flag is computed before the branch so the null-holder path can test IPv4 first and
        // then reuse the flag for IPv6.
        boolean matches = address instanceof Inet4Address;

        if (h == null)
        {
            if (matches)
            {
                Inet4Address a4 = (Inet4Address) address;

                ByteStreams.writeByte((byte) IPV4_TYPE, outstream);
                // For IPv4, getAddress yields four bytes, which is the fixed length the reader
                // expects after tag 1.
                outstream.write(a4.getAddress());
                return;
            }
            matches = address instanceof Inet6Address;
        }

        // An address of neither family is skipped and nothing is written, not even a tag.
        if (!matches) {
            return;
        }

        Inet6Address a6 = (Inet6Address) address;

        ByteStreams.writeByte((byte) IPV6_TYPE, outstream);
        // Sixteen address bytes follow tag 4, matching what readAddress reads.
        outstream.write(a6.getAddress());
    }
}
