/*
 * Builds a fixed table of SSH cipher entries, each carrying a name string, an algorithm string, a
 * provider object and two lengths, and groups them into the ALL and FIPS arrays. A static
 * initializer decodes the strings into a shared array before any entry is built. The init helpers
 * pass a factory through each listed entry's update method against a provider given by name, by
 * Provider object, or by the CryptoSupport default. The preset lists (required, recommended,
 * optional, client, FIPS client) only choose which entries are passed and in what order; initAll
 * chains three of them.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;

import java.security.Provider;

/**
 * Constants and static helpers only; the private constructor blocks instances.
 */
public class JceEncryptions {

  /**
   * Built with trailing numbers 8 and 24; it is the only entry in the initRequired list.
   */
  public static final Entry THREE_DES_CBC;

  public static final Entry THREE_DES_CTR;

  public static final Entry AES128_CBC;

  public static final Entry AES128_CTR;

  public static final Entry AES192_CBC;

  public static final Entry AES192_CTR;

  public static final Entry AES256_CBC;

  public static final Entry AES256_CTR;

  public static final Entry BLOWFISH_CBC;

  public static final Entry BLOWFISH_CTR;

  public static final Entry CAST_CBC;

  public static final Entry CAST_CTR;

  public static final Entry IDEA_CBC;

  public static final Entry IDEA_CTR;

  public static final Entry SERPENT128_CBC;

  public static final Entry SERPENT128_CTR;

  public static final Entry SERPENT192_CBC;

  public static final Entry SERPENT192_CTR;

  public static final Entry SERPENT256_CBC;

  public static final Entry SERPENT256_CTR;

  /**
   * Shares algorithm string init[14] and the numbers 16 and 32 with TWOFISH256_CBC, so the two
   * differ only in their name string.
   */
  public static final Entry TWOFISH_CBC;

  public static final Entry TWOFISH128_CBC;

  public static final Entry TWOFISH128_CTR;

  public static final Entry TWOFISH192_CBC;

  public static final Entry TWOFISH192_CTR;

  public static final Entry TWOFISH256_CBC;

  public static final Entry TWOFISH256_CTR;

  /**
   * The three ARCFOUR entries pass 0 as the block number, unlike every block cipher here;
   * ARCFOUR256 differs from ARCFOUR128 only by 32 instead of 16.
   */
  public static final Entry ARCFOUR;

  public static final Entry ARCFOUR128;

  public static final Entry ARCFOUR256;

  /**
   * Anonymous subclass whose two update overrides ignore the provider and set
   * JceEncryptionFactory.Entry.NONE; it is left out of ALL and FIPS.
   */
  public static final Entry NONE;

  /**
   * Thirty entries: every constant above except NONE.
   */
  public static final Entry[] ALL;

  /**
   * The eight AES and triple-DES CBC/CTR entries, the same set initFipsClient passes, though in
   * another order.
   */
  public static final Entry[] FIPS;

  private JceEncryptions() {}

  /**
   * Reads the shared flag once before the loop; when it is set, the factory from the first entry's
   * update is returned and the loop stops, otherwise the factory passed in is the one returned.
   */
  public static JceEncryptionFactory init(
      JceEncryptionFactory factory,
      String providerName,
      Entry... entries) {
    boolean flag = Mac.OperationException.getFlag();
    for (Entry entry : entries) {
      JceEncryptionFactory updated = entry.update(factory, providerName);
      if (flag) {
        factory = updated;
        break;
      }
    }
    return factory;
  }

  /**
   * Same loop as the name-based overload, but each entry's update gets the Provider object.
   */
  public static JceEncryptionFactory init(
      JceEncryptionFactory factory,
      Provider provider,
      Entry... entries) {
    boolean flag = Mac.OperationException.getFlag();
    for (Entry entry : entries) {
      JceEncryptionFactory updated = entry.update(factory, provider);
      if (flag) {
        factory = updated;
        break;
      }
    }
    return factory;
  }

  /**
   * Uses the Provider overload with the CryptoSupport default provider.
   */
  public static JceEncryptionFactory init(JceEncryptionFactory factory, Entry... entries) {
    return init(factory, CryptoSupport.getDefaultProvider(), entries);
  }

  /**
   * Each stage gets the previous stage's result, so the order is required, then recommended, then
   * optional, all on the default provider.
   */
  public static JceEncryptionFactory initAll(JceEncryptionFactory factory) {
    return initOptional(initRecommended(initRequired(factory)));
  }

  public static JceEncryptionFactory initAllClient(JceEncryptionFactory factory) {
    return initAllClient(factory, CryptoSupport.getDefaultProvider());
  }

  /**
   * Passes twenty-eight entries, all constants except NONE and the TWOFISH128 pair, then sets the
   * NONE cipher on whatever factory comes back.
   */
  public static JceEncryptionFactory initAllClient(
      JceEncryptionFactory factory,
      String providerName) {
    boolean secondaryFlag = Mac.OperationException.getSecondaryFlag();
    JceEncryptionFactory jceEncryptionFactory = init(factory, providerName, BLOWFISH_CBC,
        AES128_CBC, AES192_CBC, AES256_CBC,
        TWOFISH192_CBC, TWOFISH256_CBC, TWOFISH_CBC,
        SERPENT128_CBC, SERPENT192_CBC, SERPENT256_CBC,
        CAST_CBC, IDEA_CBC, THREE_DES_CBC,
        AES128_CTR, AES192_CTR, AES256_CTR,
        BLOWFISH_CTR, TWOFISH192_CTR, TWOFISH256_CTR,
        SERPENT128_CTR, SERPENT192_CTR, SERPENT256_CTR,
        IDEA_CTR, CAST_CTR, THREE_DES_CTR,
        ARCFOUR128, ARCFOUR256, ARCFOUR
    ).set(JceEncryptionFactory.Entry.NONE);
    if (Preconditions.getState() == null) {
      Mac.OperationException.setFlag(!secondaryFlag);
    }
    return jceEncryptionFactory;
  }

  /**
   * Same twenty-eight-entry list and trailing NONE as the name-based overload, resolved against a
   * Provider object.
   */
  public static JceEncryptionFactory initAllClient(
      JceEncryptionFactory factory,
      Provider provider) {
    boolean flag = Mac.OperationException.getFlag();
    JceEncryptionFactory jceEncryptionFactory = init(factory, provider, BLOWFISH_CBC,
        AES128_CBC, AES192_CBC, AES256_CBC,
        TWOFISH192_CBC, TWOFISH256_CBC, TWOFISH_CBC,
        SERPENT128_CBC, SERPENT192_CBC, SERPENT256_CBC,
        CAST_CBC, IDEA_CBC, THREE_DES_CBC,
        AES128_CTR, AES192_CTR, AES256_CTR,
        BLOWFISH_CTR, TWOFISH192_CTR, TWOFISH256_CTR,
        SERPENT128_CTR, SERPENT192_CTR, SERPENT256_CTR,
        IDEA_CTR, CAST_CTR, THREE_DES_CTR,
        ARCFOUR128, ARCFOUR256, ARCFOUR
    ).set(JceEncryptionFactory.Entry.NONE);
    if (flag) {
      Preconditions.setState(new int[1]);
    }
    return jceEncryptionFactory;
  }

  /**
   * Default provider only; unlike initAllClient it does not set NONE afterwards.
   */
  public static JceEncryptionFactory initFipsClient(JceEncryptionFactory factory) {
    return init(factory, CryptoSupport.getDefaultProvider(), AES128_CBC, AES192_CBC, AES256_CBC,
        AES128_CTR, AES192_CTR, AES256_CTR, THREE_DES_CBC, THREE_DES_CTR);
  }

  public static JceEncryptionFactory initOptional(JceEncryptionFactory factory) {
    return initOptional(factory, CryptoSupport.getDefaultProvider());
  }

  /**
   * Twenty-four entries, including AES256_CBC and AES192_CBC, which the recommended list omits.
   */
  public static JceEncryptionFactory initOptional(
      JceEncryptionFactory factory,
      String providerName) {
    return init(factory, providerName, BLOWFISH_CBC, BLOWFISH_CTR, TWOFISH_CBC, TWOFISH256_CBC,
        TWOFISH256_CTR, TWOFISH192_CBC, TWOFISH192_CTR, TWOFISH128_CBC, TWOFISH128_CTR,
        AES256_CBC, AES192_CBC, SERPENT256_CBC, SERPENT256_CTR, SERPENT192_CBC, SERPENT192_CTR,
        SERPENT128_CBC, SERPENT128_CTR, IDEA_CBC, IDEA_CTR, CAST_CBC, CAST_CTR, ARCFOUR256,
        ARCFOUR128, ARCFOUR);
  }

  public static JceEncryptionFactory initOptional(
      JceEncryptionFactory factory,
      Provider provider) {

    return init(factory, provider, BLOWFISH_CBC, BLOWFISH_CTR, TWOFISH_CBC, TWOFISH256_CBC,
        TWOFISH256_CTR, TWOFISH192_CBC, TWOFISH192_CTR, TWOFISH128_CBC, TWOFISH128_CTR, AES256_CBC,
        AES192_CBC, SERPENT256_CBC, SERPENT256_CTR, SERPENT192_CBC, SERPENT192_CTR, SERPENT128_CBC,
        SERPENT128_CTR, IDEA_CBC, IDEA_CTR, CAST_CBC, CAST_CTR, ARCFOUR256, ARCFOUR128, ARCFOUR);
  }

  public static JceEncryptionFactory initRecommended(JceEncryptionFactory factory) {
    return initRecommended(factory, CryptoSupport.getDefaultProvider());
  }

  /**
   * AES128 in CBC, the three AES CTR sizes and triple-DES CTR.
   */
  public static JceEncryptionFactory initRecommended(
      JceEncryptionFactory factory,
      String providerName) {
    return init(factory, providerName, AES128_CBC, AES128_CTR, AES192_CTR, AES256_CTR, THREE_DES_CTR);
  }

  public static JceEncryptionFactory initRecommended(
      JceEncryptionFactory factory,
      Provider provider) {
    return init(factory, provider, AES128_CBC, AES128_CTR, AES192_CTR, AES256_CTR, THREE_DES_CTR);
  }

  public static JceEncryptionFactory initRequired(JceEncryptionFactory factory) {
    return initRequired(factory, CryptoSupport.getDefaultProvider());
  }

  /**
   * Only THREE_DES_CBC.
   */
  public static JceEncryptionFactory initRequired(
      JceEncryptionFactory factory,
      String providerName) {
    return init(factory, providerName, THREE_DES_CBC);
  }

  public static JceEncryptionFactory initRequired(
      JceEncryptionFactory factory,
      Provider provider) {
    return init(factory, provider, THREE_DES_CBC);
  }

  static {
    // Decodes the entry name and algorithm strings from the length-prefixed pools.
    String[] init = new String[53];
    // Each segment in a pool is preceded by one char giving its length; the first segment's
    // length, 21, is set directly, and limit marks where the first pool ends.
    String poolStr = "";
    int limit = 775;
    int pos = -1;
    char size = 21;
    int index = 0;
    outer:
    for (; ; ) {
      // Reset on each pass of the outer loop, so every first-pool segment uses this key; segments
      // from the second pool use the key set further down.
      int keyCipher = 115;
      int amount = pos + 1;
      String part = poolStr.substring(amount, amount + size);
      int needKey = -1;
      for (; ; ) {
        char[] inarr = part.toCharArray();
        int count = inarr.length;
        int i = 0;
        for (; count > i; ) {
          char enc = inarr[i];
          // The per-character mask is keyCipher XOR a constant chosen by i % 7, so the mask
          // pattern repeats every seven characters and restarts at each segment.
          int shiftRem = i % 7;
          int post = 5;
          if (shiftRem == 0) {
            post = 121;
          } else if (shiftRem == 1) {
            post = 41;
          } else if (shiftRem == 2) {
            post = 9;
          } else if (shiftRem == 3) {
            post = 68;
          } else if (shiftRem == 4) {
            post = 26;
          } else if (shiftRem == 5) {
            post = 17;
          }
          inarr[i] = (char) (enc ^ (keyCipher ^ post));
          ++i;
        }
        // Each decoded segment goes into the next free slot of init, so slot numbers follow pool
        // order.
        String val = new String(inarr).intern();
        int next;
        // needKey stays nonzero while reading the first pool; when its end is reached the loop
        // switches to a second pool with length 4, limit 26 and key 49.
        if (needKey != 0) {
          init[index++] = val;
          pos = amount + size;
          if (pos < limit) {
            size = poolStr.charAt(pos);
            continue outer;
          }
          poolStr = "";
          size = 4;
          limit = 26;
          next = -1;
        } else {
          init[index++] = val;
          next = amount + size;
          // Stops once the next length char would lie at or past the second pool's limit, which
          // ends the whole decode.
          if (next >= limit) {
            break outer;
          }
          size = poolStr.charAt(next);
        }
        amount = next + 1;
        part = poolStr.substring(amount, amount + size);
        keyCipher = 49;
        needKey = 0;
      }
    }

    // The empty algorithm string and null provider are never read, because both update overrides
    // skip entryFor.
    NONE = new Entry(init[8], "", null, 8, 1) {
      public JceEncryptionFactory update(JceEncryptionFactory factory, String providerName) {
        return factory.set(JceEncryptionFactory.Entry.NONE);
      }

      public JceEncryptionFactory update(JceEncryptionFactory factory, Provider provider) {
        return factory.set(JceEncryptionFactory.Entry.NONE);
      }
    };
    // Every entry below gets the default provider as its third argument, yet update hands entryFor
    // the provider passed to it.
    THREE_DES_CBC = new Entry(init[7], init[34], CryptoSupport.getDefaultProvider(), 8, 24);
    THREE_DES_CTR = new Entry(init[18], init[1], CryptoSupport.getDefaultProvider(), 8, 24);
    BLOWFISH_CBC = new Entry(init[33], init[47], CryptoSupport.getDefaultProvider(), 8, 16);
    BLOWFISH_CTR = new Entry(init[40], init[4], CryptoSupport.getDefaultProvider(), 8, 16);
    TWOFISH128_CBC = new Entry(init[22], init[9], CryptoSupport.getDefaultProvider(), 16, 16);
    TWOFISH128_CTR = new Entry(init[35], init[52], CryptoSupport.getDefaultProvider(), 16, 16);
    TWOFISH192_CBC = new Entry(init[11], init[14], CryptoSupport.getDefaultProvider(), 16, 24);
    TWOFISH192_CTR = new Entry(init[3], init[24], CryptoSupport.getDefaultProvider(), 16, 24);
    // Reuses init[14] like the 192- and 256-bit CBC entries; one algorithm string serves several
    // key sizes, told apart only by the last argument.
    TWOFISH_CBC = new Entry(init[23], init[14], CryptoSupport.getDefaultProvider(), 16, 32);
    TWOFISH256_CBC = new Entry(init[46], init[14], CryptoSupport.getDefaultProvider(), 16, 32);
    TWOFISH256_CTR = new Entry(init[16], init[24], CryptoSupport.getDefaultProvider(), 16, 32);
    AES128_CBC = new Entry(init[32], init[10], CryptoSupport.getDefaultProvider(), 16, 16);
    AES128_CTR = new Entry(init[44], init[26], CryptoSupport.getDefaultProvider(), 16, 16);
    // AES192_CBC and AES256_CBC share init[15], and their CTR forms share init[49], with 24 versus
    // 32 as the only other difference.
    AES192_CBC = new Entry(init[19], init[15], CryptoSupport.getDefaultProvider(), 16, 24);
    AES192_CTR = new Entry(init[38], init[49], CryptoSupport.getDefaultProvider(), 16, 24);
    AES256_CBC = new Entry(init[2], init[15], CryptoSupport.getDefaultProvider(), 16, 32);
    AES256_CTR = new Entry(init[17], init[49], CryptoSupport.getDefaultProvider(), 16, 32);
    SERPENT128_CBC = new Entry(init[39], init[0], CryptoSupport.getDefaultProvider(), 16, 16);
    SERPENT128_CTR = new Entry(init[12], init[48], CryptoSupport.getDefaultProvider(), 16, 16);
    SERPENT192_CBC = new Entry(init[27], init[25], CryptoSupport.getDefaultProvider(), 16, 24);
    SERPENT192_CTR = new Entry(init[41], init[20], CryptoSupport.getDefaultProvider(), 16, 24);
    SERPENT256_CBC = new Entry(init[28], init[25], CryptoSupport.getDefaultProvider(), 16, 32);
    SERPENT256_CTR = new Entry(init[37], init[20], CryptoSupport.getDefaultProvider(), 16, 32);
    IDEA_CBC = new Entry(init[31], init[13], CryptoSupport.getDefaultProvider(), 8, 16);
    IDEA_CTR = new Entry(init[43], init[50], CryptoSupport.getDefaultProvider(), 8, 16);
    CAST_CBC = new Entry(init[30], init[29], CryptoSupport.getDefaultProvider(), 8, 16);
    CAST_CTR = new Entry(init[5], init[6], CryptoSupport.getDefaultProvider(), 8, 16);
    // Zero block number for the stream cipher; ARCFOUR128 and ARCFOUR256 share init[51].
    ARCFOUR = new Entry(init[36], init[42], CryptoSupport.getDefaultProvider(), 0, 16);
    ARCFOUR128 = new Entry(init[21], init[51], CryptoSupport.getDefaultProvider(), 0, 16);
    ARCFOUR256 = new Entry(init[45], init[51], CryptoSupport.getDefaultProvider(), 0, 32);
    // Grouped family by family, not in any preset list's order.
    Entry[] allEntries = new Entry[] {THREE_DES_CBC, THREE_DES_CTR, BLOWFISH_CBC,
        BLOWFISH_CTR, TWOFISH128_CBC, TWOFISH128_CTR, TWOFISH192_CBC, TWOFISH192_CTR, TWOFISH_CBC,
        TWOFISH256_CBC, TWOFISH256_CTR, AES128_CBC, AES128_CTR, AES192_CBC, AES192_CTR, AES256_CBC,
        AES256_CTR, SERPENT128_CBC, SERPENT128_CTR, SERPENT192_CBC, SERPENT192_CTR, SERPENT256_CBC,
        SERPENT256_CTR, IDEA_CBC, IDEA_CTR, CAST_CBC, CAST_CTR, ARCFOUR, ARCFOUR128, ARCFOUR256};
    ALL = allEntries;
    Entry[] fipsEntries = new Entry[] {THREE_DES_CBC, THREE_DES_CTR, AES128_CBC, AES192_CBC, AES256_CBC,
        AES128_CTR, AES192_CTR, AES256_CTR};
    FIPS = fipsEntries;
  }

  /**
   * Concrete entry whose update methods forward its stored fields to entryFor and set the result
   * on the factory.
   */
  public static class Entry extends JceEncryptionFactory.Entry {

    public Entry(String str, String str2, Object o, int i, int i2) {
      super(str, str2, o, i, i2);
    }

    /**
     * Resolves against the provider name given here, not the provider object stored at
     * construction.
     */
    public JceEncryptionFactory update(JceEncryptionFactory factory, String providerName) {
      return factory.set(JceEncryptionFactory.Entry.entryFor(name, algorithm, providerName, blockLength, keyLength));
    }

    /**
     * Same as the name-based update, but resolved against a Provider object.
     */
    public JceEncryptionFactory update(JceEncryptionFactory factory, Provider provider) {
      return factory.set(JceEncryptionFactory.Entry.entryFor(name, algorithm, provider, blockLength, keyLength));
    }
  }
}
