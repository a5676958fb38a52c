/*
 * Reads big-endian, length-prefixed fields from a byte stream: 32-bit ints, byte strings (raw or
 * as US-ASCII text) and multi-precision integers prefixed by their bit count. DSAFormat and
 * RSAFormat open one reader over the key-pair data, take a nested string from it, then open a
 * second reader over that string to pull mpints in layout order. Every call consumes the stream in
 * order, so calls must follow the field order exactly. Lengths that cannot be allocated are
 * reported as IOException.
 */
package com.elrorio.inet.ssh.util.keyreader.sshcom;

import com.elrorio.util.Preconditions;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class DataReader {
   private static final String[] labels;
   /**
    * Every read advances this one stream, so each call returns the next field.
    */
   private final DataInputStream is;

   // Decodes the string table.
   static {
      String[] decoded = new String[2];
      char length = ' ';
      int position = -1;
      int index = 0;
      while (true) {
         int start = position + 1;
         position = length + start;
         char[] chars = ""
               .substring(start, position).toCharArray();
         int count = chars.length;
         for (int j = 0; count > j; j++) {
            char ch = chars[j];
            int mod = j % 7;
            int salt = 4;
            if (mod != 0) {
               if (mod != 1) {
                  if (mod != 2) {
                     salt = mod != 3 ? mod != 4 ? mod != 5 ? 113 : 94 : 18 : 42;
                  }
               } else {
                  salt = 44;
               }
            } else {
               salt = 98;
            }
            chars[j] = (char) (ch ^ (0x17 ^ salt));
         }
         String value = new String(chars).intern();
         int nextIndex = index + 1;
         decoded[index] = value;
         if (position >= 65) {
            labels = decoded;
            break;
         }
         length = ""
               .charAt(position);
         index = nextIndex;
      }
   }

   public DataReader(InputStream is) {
      Preconditions.checkNotNull(is);
      this.is = new DataInputStream(is);
   }

   // Prepends a zero byte so that a set high bit is not read as a sign.
   private byte[] ensureUnsigned(byte[] bytes) {
      // While SSHComFormat holds a non-null state, the bytes come back unchanged.
      String currentState = SSHComFormat.getState();
      if (currentState != null) {
         return bytes;
      } else if (bytes.length < 1) {
         return bytes;
      } else if (bytes[0] >= 0) {
         return bytes;
      } else {
         // For example, {0x80} becomes {0x00, 0x80}, which reads as 128 rather than -128.
         byte[] result = new byte[bytes.length + 1];
         System.arraycopy(bytes, 0, result, 1, bytes.length);
         return result;
      }
   }

   public int readInt() throws IOException {
      return this.is.readInt();
   }

   public BigInteger readMpint() throws IOException {
      int nbits = this.readInt();
      String currentState = SSHComFormat.getState();
      // Rounds bits up to whole bytes: 1023 bits gives (1023+7)/8 = 128 bytes, and 1 bit gives 1
      // byte.
      int nbytes = (nbits + 7) / 8;
      if (currentState == null && nbytes == 0) {
         // BigInteger rejects an empty array, so a single zero byte stands for a zero-length
         // value.
         return new BigInteger(new byte[1]);
      } else {
         try {
            byte[] bytes = new byte[nbytes];
            this.is.readFully(bytes);
            return new BigInteger(this.ensureUnsigned(bytes));
         } catch (NegativeArraySizeException e) {
            throw new IOException(labels[1]);
         } catch (OutOfMemoryError e) {
            throw new IOException(labels[0]);
         }
      }
   }

   public String readString() throws IOException {
      byte[] bytes = this.readStringAsByteArray();
      return new String(bytes, StandardCharsets.US_ASCII);
   }

   public byte[] readStringAsByteArray() throws IOException {
      try {
         // The 4-byte prefix is the byte count, and readFully throws EOFException if the stream
         // ends first.
         byte[] bytes = new byte[this.is.readInt()];
         this.is.readFully(bytes);
         return bytes;
      } catch (NegativeArraySizeException e) {
         throw new IOException(labels[0]);
      } catch (OutOfMemoryError e) {
         throw new IOException(labels[0]);
      }
   }
}
