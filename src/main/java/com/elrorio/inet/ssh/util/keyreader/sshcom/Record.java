package com.elrorio.inet.ssh.util.keyreader.sshcom;

import com.elrorio.inet.ssh.util.keyreader.CipherFactory;
import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.IKeyFactory;
import com.elrorio.util.Preconditions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Record {
   private static final String[] labels;
   public static final String NO_ENCRYPTION;
   private final String algorithm;
   private final String encryptionAlgorithm;
   private final Map commentMap;
   private final byte[] keyPairData;

   // Decodes the string table.
   static {
      String[] decoded = new String[5];
      String packed = "";
      int limit = 22;
      char length = '\u0004';
      int position = -1;
      int index = 0;
      outer:
      while (true) {
         int key = 66;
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
                     ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 51 : 81 : 84 : 45 : 32 : 101 : 112) ^ key));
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
               limit = 14;
               packed = "";
               length = '\t';
               index = nextIndex;
               next = -1;
            } else {
               decoded[index] = value;
               next = start + length;
               if (next >= limit) {
                  labels = decoded;
                  NO_ENCRYPTION = Record.labels[4];
                  break outer;
               }
               length = packed.charAt(next);
               index = nextIndex;
            }
            start = next + 1;
            chunk = packed.substring(start, start + length);
            key = 112;
            stage = 0;
         }
      }
   }

   public Record(String algorithm, String encryptionAlgorithm, Map commentMap, byte[] keyPairData) {
      Preconditions.checkNotNull(algorithm);
      Preconditions.checkNotNull(encryptionAlgorithm);
      Preconditions.checkNotNull(commentMap);
      Preconditions.checkNotNull(keyPairData);
      this.algorithm = algorithm;
      this.encryptionAlgorithm = encryptionAlgorithm;
      this.commentMap = new HashMap(commentMap);
      this.keyPairData = (byte[])keyPairData.clone();
   }

   public Iterator comments() {
      return this.commentMap.keySet().iterator();
   }

   public Record decrypt(CipherFactory factory, IKeyFactory keyFactory) throws FormatException {
      if (SSHComFormat.getState() == null) {
         Preconditions.checkNotNull(factory);
         Preconditions.checkNotNull(keyFactory);
         if (!this.isEncrypted()) {
            return this;
         }
      }
      try {
         byte[] data = factory.createDecipher(this.encryptionAlgorithm, keyFactory).doFinal(this.keyPairData);
         return new Record(this.algorithm, labels[0], this.commentMap, data);
      } catch (Exception e) {
         throw new FormatException(e.getMessage());
      }
   }

   public Record encrypt(String algorithm, CipherFactory factory, IKeyFactory keyFactory) throws FormatException {
      Preconditions.checkNotEmpty(algorithm);
      Preconditions.checkNotNull(factory);
      Preconditions.checkNotNull(keyFactory);

      try {
         byte[] data = factory.createEncipher(algorithm, keyFactory).doFinal(this.keyPairData);
         return new Record(this.algorithm, algorithm, this.commentMap, data);
      } catch (Exception e) {
         throw new FormatException(e.getMessage());
      }
   }

   public String getAlgorithm() {
      return this.algorithm;
   }

   public String getComment(String key) {
      return (String)this.commentMap.get(key);
   }

   public String getEncryptionAlgorithm() {
      return this.encryptionAlgorithm;
   }

   public byte[] getKeyPairData() {
      return (byte[])this.keyPairData.clone();
   }

   public boolean isEncrypted() {
      String currentState = SSHComFormat.getState();
      boolean result = this.encryptionAlgorithm.equalsIgnoreCase(labels[4]);
      if (currentState == null) {
         result = !result;
      }
      return result;
   }

   @Override
   public String toString() {
      String currentState = SSHComFormat.getState();
      StringBuilder sb = new StringBuilder();
      sb.append(this.algorithm);
      String suffix = labels[2];
      if (currentState == null) {
         sb.append(suffix);
         suffix = this.isEncrypted() ? labels[3] : labels[1];
      }
      return sb.append(suffix).toString();
   }
}
