/*
 * Builds the codec table for SSH user-authentication messages for the none, password, publickey
 * and keyboard-interactive methods. All requests share code 50, and SshMsgUserAuthRequestCodec
 * routes each one by a method-name string from the table to that method's sub-codec.
 * defaultMessages joins that entry with AuthenticationMessages.ENTRIES into a factory whose update
 * installs them on a codec, and init does the same directly. Replies that reuse code 60 are
 * registered by separate helpers, and the helper a caller applies decides how that code is
 * decoded.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthInfoRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthInfoResponseCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthPasswdChangeReqCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthPkOkCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestKeyboardInteractiveCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestNoneCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestPasswordCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestPublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.SignatureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signatures;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoRequest;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoResponse;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPasswdChangeReq;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPkOk;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestKeyboardInteractive;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNewPassword;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNone;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPassword;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKey;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKeySignature;
import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Preconditions;

import java.util.Collection;

public class PasswordPublicKeyAuthenticationMessages
  implements MessageCodec$Factory
{

  /**
   * Classes carried by the code-50 entry. Password and publickey each appear twice because their
   * sub-codecs also take the new-password and signed variants.
   */
  public static final Class[] REQUEST_TYPES = new Class[]{SshMsgUserAuthRequestNone.class,
                                                          SshMsgUserAuthRequestPassword.class,
                                                          SshMsgUserAuthRequestNewPassword.class,
                                                          SshMsgUserAuthRequestPublicKey.class,
                                                          SshMsgUserAuthRequestPublicKeySignature.class,
                                                          SshMsgUserAuthRequestKeyboardInteractive.class};

  /**
   * Held from construction and applied again on every update call.
   */
  private final MessageCodec$Entry[] entries;

  public PasswordPublicKeyAuthenticationMessages(MessageCodec$Entry... entries)
  {
    Preconditions.checkNotNull(entries);
    this.entries = entries;
  }

  /**
   * Built fresh on each call, so each caller receives its own codec instances.
   */
  private static MessageCodec$Entry[] requestEntries()
  {
    // 50 = SSH_MSG_USERAUTH_REQUEST
    return new MessageCodec$Entry[]{new MessageCodec$Entry(50, new SshMsgUserAuthRequestCodec(requestCodecEntries()), REQUEST_TYPES)};
  }

  private static SshMsgUserAuthRequestCodec.Entry[] requestCodecEntries()
  {
    // The publickey sub-codec is given both a key codec and a signature codec, because it serves
    // both the plain and the signed request classes.
    PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec());
    SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
    return new SshMsgUserAuthRequestCodec.Entry[]{
      new SshMsgUserAuthRequestCodec.Entry(strings[2], new SshMsgUserAuthRequestNoneCodec(), SshMsgUserAuthRequestNone.class),
      new SshMsgUserAuthRequestCodec.Entry(strings[3], new SshMsgUserAuthRequestPasswordCodec(), SshMsgUserAuthRequestPassword.class, SshMsgUserAuthRequestNewPassword.class),
      new SshMsgUserAuthRequestCodec.Entry(strings[1], new SshMsgUserAuthRequestPublicKeyCodec(publicKeyCodec, signatureCodec), SshMsgUserAuthRequestPublicKey.class, SshMsgUserAuthRequestPublicKeySignature.class),
      new SshMsgUserAuthRequestCodec.Entry(strings[0], new SshMsgUserAuthRequestKeyboardInteractiveCodec(), SshMsgUserAuthRequestKeyboardInteractive.class)};
  }

  public static PasswordPublicKeyAuthenticationMessages defaultMessages()
  {
    // Shared authentication entries come first, then the request entry. The combined collection is
    // copied into an array of exactly its size.
    Collection<MessageCodec$Entry> entries = CollectionHelper.concatArrays(new MessageCodec$Entry[][]{AuthenticationMessages.ENTRIES, requestEntries()});
    return new PasswordPublicKeyAuthenticationMessages((MessageCodec$Entry[]) entries.toArray(new MessageCodec$Entry[entries.size()]));
  }

  public static MessageCodec init(MessageCodec messageCodec)
  {
    // The request entries are set first, and the codec that set returns is passed on to
    // AuthenticationMessages.init. That way both groups end up on the returned codec.
    return AuthenticationMessages.init(messageCodec.set(requestEntries()));
  }

  public static MessageCodec initKeyboardInteractiveEntry(MessageCodec messageCodec)
  {
    // The level is read before the codec is touched. If it is still 0, a new three-element marker
    // is stored through Preconditions, and PublicKeyClientAuthentication.toString checks that
    // marker before raising the level.
    int level = AbstractClientAuthentication.getLevel();
    // 60 = SSH_MSG_USERAUTH_INFO_REQUEST, 61 = SSH_MSG_USERAUTH_INFO_RESPONSE
    MessageCodec updated = messageCodec.set(new MessageCodec$Entry(60, new SshMsgUserAuthInfoRequestCodec(), SshMsgUserAuthInfoRequest.class),
                                            new MessageCodec$Entry(61, new SshMsgUserAuthInfoResponseCodec(), SshMsgUserAuthInfoResponse.class));
    if (level == 0)
      Preconditions.setMarker(new int[3]);
    return updated;
  }

  /**
   * Code 60 is bound here, in initKeyboardInteractiveEntry and in initPublicKeyOkEntry, each time
   * to a different message class.
   */
  public static MessageCodec initPasswordChangeRequestEntry(MessageCodec messageCodec)
  {
    // 60 = SSH_MSG_USERAUTH_PASSWD_CHANGEREQ
    return messageCodec.set(new MessageCodec$Entry(60, new SshMsgUserAuthPasswdChangeReqCodec(), SshMsgUserAuthPasswdChangeReq.class));
  }

  public static MessageCodec initPublicKeyOkEntry(MessageCodec messageCodec)
  {
    PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec());
    // 60 = SSH_MSG_USERAUTH_PK_OK
    return messageCodec.set(new MessageCodec$Entry(60, new SshMsgUserAuthPkOkCodec(publicKeyCodec), SshMsgUserAuthPkOk.class));
  }

  @Override
  public MessageCodec update(MessageCodec messageCodec)
  {
    // Applies the constructor's entries and returns whatever set returns, without keeping it.
    return messageCodec.set(entries);
  }

  private static final String[] strings;

  // Decodes the obfuscated string table, which is split over two encoded strings.
  static {
    // Four slots are filled from two encoded parts. The first loop decodes with salt 78, and the
    // second continues at the next free index with salt 119.
    String[] decoded = new String[4];
    int index = 0;
    String encoded = "";
    int length = 20;
    int end = -1;
    while (true) {
      int start = end + 1;
      end = start + length;
      decoded[index++] = decode(encoded.substring(start, end), 78);
      if (end >= 30)
        break;
      length = encoded.charAt(end);
    }
    encoded = "";
    length = 4;
    end = -1;
    while (true) {
      int start = end + 1;
      end = start + length;
      decoded[index++] = decode(encoded.substring(start, end), 119);
      if (end >= 13)
        break;
      length = encoded.charAt(end);
    }
    strings = decoded;
  }

  private static String decode(String part, int salt)
  {
    char[] chars = part.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0: key = 73; break;
        case 1: key = 46; break;
        case 2: key = 4; break;
        case 3: key = 121; break;
        case 4: key = 7; break;
        case 5: key = 10; break;
        default: key = 123; break;
      }
      // Uses the same seven-position key cycle as the other tables, but XORs each key with the
      // caller's salt, so the two parts use different effective keys.
      chars[i] = (char) (chars[i] ^ (key ^ salt));
    }
    return new String(chars).intern();
  }

}
