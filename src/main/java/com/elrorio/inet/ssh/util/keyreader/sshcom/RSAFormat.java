package com.elrorio.inet.ssh.util.keyreader.sshcom;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

public class RSAFormat extends SSHComFormat {
   private static final String[] labels;
   private static final String name;

   // Decodes the string table.
   static {
      String[] decoded = new String[2];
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
                  ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 70 : 39 : 22 : 107 : 90 : 76 : 63) ^ 0x5c));
         }
         String value = new String(chars).intern();
         int nextIndex = index + 1;
         decoded[index] = value;
         if (position >= 7) {
            labels = decoded;
            name = RSAFormat.labels[0];
            break;
         }
         length = "".charAt(position);
         index = nextIndex;
      }
   }

   @Override
   protected String getAlgorithm() {
      return labels[0];
   }

   @Override
   protected KeyPairSpec restoreKeyPair(Record record) throws IOException {
      DataReader dataReader = new DataReader(new ByteArrayInputStream(record.getKeyPairData()));
      DataReader internalDataReader = new DataReader(new ByteArrayInputStream(dataReader.readStringAsByteArray()));
      SSHComFormat.getState();
      BigInteger e = internalDataReader.readMpint();
      BigInteger d = internalDataReader.readMpint();
      BigInteger n = internalDataReader.readMpint();
      KeyPairSpec spec = new KeyPairSpec(labels[1], new RSAPublicKeySpec(n, e), new RSAPrivateKeySpec(n, d));
      if (Preconditions.getState() == null) {
         SSHComFormat.setState("");
      }
      return spec;
   }
}
