package com.elrorio.inet.ssh.util.keyreader.putty;

import com.elrorio.inet.ssh.util.keyreader.CipherFactory;
import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.IKeyFactory;
import com.elrorio.util.Preconditions;

public class Record {
   private static String[] state;
   private static final String[] labels;
   public static final String NO_ENCRYPTION;
   private final String algorithm;
   private final String encryptionAlgorithm;
   private final String comment;
   private final byte[] publicKeyData;
   private final byte[] privateKeyData;
   private final String mac;

   // Decodes the string table.
   static {
      String[] decoded = new String[5];
      setState(null);
      String packed = "";
      int limit = 26;
      char length = '\t';
      int position = -1;
      int index = 0;
      outer:
      while (true) {
         int key = 36;
         int start = position + 1;
         String chunk = packed.substring(start, start + length);
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
               char ch = chars[j];
               int mod = j % 7;
               chars[j] = (char) (ch ^ ((mod != 0
                     ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 127 : 18 : 47 : 35 : 124 : 68 : 67) ^ key));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            int next;
            if (stage != 0) {
               decoded[index] = value;
               position = start + length;
               if (position < limit) {
                  length = packed.charAt(position);
                  index = nextIndex;
                  break;
               }
               limit = 10;
               packed = "";
               index = nextIndex;
               length = '\u0004';
               next = -1;
            } else {
               decoded[index] = value;
               next = start + length;
               if (next >= limit) {
                  labels = decoded;
                  NO_ENCRYPTION = Record.labels[1];
                  break outer;
               }
               length = packed.charAt(next);
               index = nextIndex;
            }
            key = 119;
            start = next + 1;
            chunk = packed.substring(start, start + length);
            stage = 0;
         }
      }
   }

   public Record(String algorithm, String encryptionAlgorithm, String comment, byte[] publicKeyData, byte[] privateKeyData, String mac) {
      Preconditions.checkNotNull(algorithm);
      Preconditions.checkNotNull(encryptionAlgorithm);
      Preconditions.checkNotNull(comment);
      Preconditions.checkNotNull(publicKeyData);
      Preconditions.checkNotNull(privateKeyData);
      Preconditions.checkNotNull(mac);
      this.algorithm = algorithm;
      String[] currentState = getState();
      this.encryptionAlgorithm = encryptionAlgorithm;
      this.comment = comment;
      this.publicKeyData = (byte[])publicKeyData.clone();
      this.privateKeyData = (byte[])privateKeyData.clone();
      this.mac = mac;
      if (currentState != null) {
         Preconditions.setState(new int[1]);
      }
   }

   public static void setState(String[] state) {
      Record.state = state;
   }

   public static String[] getState() {
      return state;
   }

   public Record decrypt(CipherFactory factory, IKeyFactory keyFactory) throws FormatException {
      if (getState() == null) {
         Preconditions.checkNotNull(factory);
         Preconditions.checkNotNull(keyFactory);
         if (!this.isEncrypted()) {
            return this;
         }
      }
      try {
         byte[] data = factory.createDecipher(this.encryptionAlgorithm, keyFactory).doFinal(this.privateKeyData);
         return new Record(this.algorithm, labels[1], this.comment, this.publicKeyData, data, this.mac);
      } catch (Exception e) {
         throw new FormatException(e.getMessage());
      }
   }

   public Record encrypt(String algorithm, CipherFactory factory, IKeyFactory keyFactory) throws FormatException {
      Preconditions.checkNotEmpty(algorithm);
      Preconditions.checkNotNull(factory);
      Preconditions.checkNotNull(keyFactory);

      try {
         byte[] data = factory.createEncipher(algorithm, keyFactory).doFinal(this.privateKeyData);
         return new Record(this.algorithm, algorithm, this.comment, this.publicKeyData, data, this.mac);
      } catch (Exception e) {
         throw new FormatException(e.getMessage());
      }
   }

   public String getAlgorithm() {
      return this.algorithm;
   }

   public String getComment() {
      return this.comment;
   }

   public String getEncryptionAlgorithm() {
      return this.encryptionAlgorithm;
   }

   public String getMac() {
      return this.mac;
   }

   public byte[] getPrivateKeyData() {
      return (byte[])this.privateKeyData.clone();
   }

   public byte[] getPublicKeyData() {
      return (byte[])this.publicKeyData.clone();
   }

   public boolean isEncrypted() {
      String[] currentState = getState();
      boolean result = this.encryptionAlgorithm.equalsIgnoreCase(labels[3]);
      if (currentState == null) {
         result = !result;
      }
      return result;
   }

   @Override
   public String toString() {
      String[] currentState = getState();
      StringBuilder sb = new StringBuilder();
      sb.append(this.algorithm);
      String suffix = labels[2];
      if (currentState == null) {
         sb.append(suffix);
         suffix = this.isEncrypted() ? labels[0] : labels[4];
      }
      return sb.append(suffix).toString();
   }
}
