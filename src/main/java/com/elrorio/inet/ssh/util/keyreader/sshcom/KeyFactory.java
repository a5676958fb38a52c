package com.elrorio.inet.ssh.util.keyreader.sshcom;

import com.elrorio.inet.ssh.util.keyreader.IKeyFactory;
import com.elrorio.util.Preconditions;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.spec.SecretKeySpec;

public class KeyFactory implements IKeyFactory {
   private static final int BLOCK_SIZE = 16;
   private static final String[] labels;
   private static final String name;
   private final byte[] passphraseBytes;

   // Decodes the string table.
   static {
      String[] decoded = new String[3];
      int position = -1;
      char length = '\u0003';
      int index = 0;
      while (true) {
         int start = position + 1;
         position = length + start;
         char[] chars = "".substring(start, position).toCharArray();
         int count = chars.length;
         for (int j = 0; count > j; j++) {
            char ch = chars[j];
            int mod = j % 7;
            chars[j] = (char) (ch ^ ((mod != 0
                  ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 63 : 76 : 56 : 85 : 34 : 106 : 59) ^ 0x5b));
         }
         String value = new String(chars).intern();
         int nextIndex = index + 1;
         decoded[index] = value;
         if (position >= 21) {
            labels = decoded;
            name = KeyFactory.labels[0];
            break;
         }
         length = "".charAt(position);
         index = nextIndex;
      }
   }

   public KeyFactory(String passphrase) {
      Preconditions.checkNotNull(passphrase);
      this.passphraseBytes = passphrase.getBytes(StandardCharsets.UTF_8);
   }

   @Override
   public byte[] createIv(int size) {
      Preconditions.checkAtLeast(size, 0L, labels[2]);
      return new byte[size];
   }

   // Key material is built from chained digests of the passphrase and the bytes produced so far.
   @Override
   public Key createKey(String algorithm, int keySize) {
      String currentState = SSHComFormat.getState();
      try {
         MessageDigest md = MessageDigest.getInstance(labels[1]);
         int paddedSize = this.paddedLength(keySize);
         byte[] keyData = new byte[paddedSize];
         int i = 0;

         while(i <= paddedSize - 16) {
            md.update(this.passphraseBytes);
            md.update(keyData, 0, i);
            byte[] digest = md.digest();
            System.arraycopy(digest, 0, keyData, i, 16);
            i += 16;
            if (currentState != null) {
               break;
            }
         }

         return new SecretKeySpec(keyData, 0, keySize, algorithm);
      } catch (Exception e) {
         throw new RuntimeException(e.getMessage());
      }
   }

   private int paddedLength(int length) {
      String currentState = SSHComFormat.getState();
      if (currentState == null && length <= 16) {
         length = 16;
      }

      int remainder = length % 16;
      return currentState == null ? (remainder != 0 ? length + (16 - remainder) : length) : remainder;
   }

   public String getPassphrase() {
      return new String(this.passphraseBytes, StandardCharsets.UTF_8);
   }
}
