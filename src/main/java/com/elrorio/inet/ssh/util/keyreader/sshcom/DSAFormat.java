package com.elrorio.inet.ssh.util.keyreader.sshcom;

import com.elrorio.inet.ssh.util.keyreader.KeyPairSpec;
import com.elrorio.util.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

public class DSAFormat extends SSHComFormat {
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
                  ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 109 : 75 : 122 : 97 : 84 : 48 : 101) ^ 4));
         }
         String value = new String(chars).intern();
         int nextIndex = index + 1;
         decoded[index] = value;
         if (position >= 7) {
            labels = decoded;
            name = DSAFormat.labels[0];
            break;
         }
         length = "".charAt(position);
         index = nextIndex;
      }
   }

   @Override
   protected String getAlgorithm() {
      return labels[1];
   }

   @Override
   protected KeyPairSpec restoreKeyPair(Record keyRecord) throws IOException {
      DataReader dataReader = new DataReader(new ByteArrayInputStream(keyRecord.getKeyPairData()));
      String currentState = SSHComFormat.getState();
      DataReader internalDataReader = new DataReader(new ByteArrayInputStream(dataReader.readStringAsByteArray()));
      internalDataReader.readMpint();
      BigInteger p = internalDataReader.readMpint();
      BigInteger g = internalDataReader.readMpint();
      BigInteger q = internalDataReader.readMpint();
      BigInteger y = internalDataReader.readMpint();
      BigInteger x = internalDataReader.readMpint();
      KeyPairSpec spec = new KeyPairSpec(labels[0], new DSAPublicKeySpec(y, p, q, g), new DSAPrivateKeySpec(x, p, q, g));
      if (currentState != null) {
         Preconditions.setState(new int[2]);
      }
      return spec;
   }
}
