/*
 * Authenticates a client to an SSH server by password. applyTo first prepares the session's
 * message codec so the reply can be decoded, then sends one password request and checks the
 * answer. The username and password can be replaced between attempts through the update methods,
 * and each of those methods rejects null.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPassword;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;

public class PasswordClientAuthentication
  extends AbstractClientAuthentication
{

  private String username;

  private String password;

  public PasswordClientAuthentication(MessageCodec$Factory codecFactory, String username, String password)
  {
    super(codecFactory);
    Preconditions.checkNotNull((Object) username);
    this.username = username;
    Preconditions.checkNotNull((Object) password);
    this.password = password;
  }


  /**
   * Sends the current username and password for serviceName, then reads the next message and
   * passes it to assertSuccess, which decides whether the attempt passed.
   */
  private void sendPassword(TransportConnection connection, String serviceName)
    throws Exception
  {
    connection.write(new SshMsgUserAuthRequestPassword(username, serviceName, password));
    assertSuccess(receive(connection));
  }

  public static PasswordClientAuthentication defaultAuthentication(String username, String password)
  {
    return new PasswordClientAuthentication(PasswordAuthenticationMessages.defaultMessages(), username, password);
  }

  @Override
  public void applyTo(TransportConnection connection, String serviceName)
    throws Exception
  {
    // init must come first, or the server's reply could arrive before the session codec knows how
    // to decode it.
    init(connection);
    sendPassword(connection, serviceName);
  }

  @Override
  protected void init(TransportConnection connection)
  {
    super.init(connection);
    // Installs the factory's entries, such as the default password messages, on the codec of this
    // connection's session.
    codecFactory.update(connection.session().messageCodec);
  }

  @Override
  public String toString()
  {
    // Interleaves three table fragments with username, banner and bannerLanguageTag; the password
    // is never included.
    return strings[2] + username + "" + strings[1] + banner + "" + strings[0] + bannerLanguageTag + "";
  }

  public void updatePassword(String password)
  {
    Preconditions.checkNotNull((Object) password);
    this.password = password;
  }

  public void updateUsername(String username)
  {
    Preconditions.checkNotNull((Object) username);
    this.username = username;
  }

  private static final String[] strings;

  // Decodes the obfuscated string table.
  static {
    String[] decoded = new String[3];
    String encoded = "";
    int length = '\u0015';
    int end = -1;
    int index = 0;
    while (true) {
      int start = end + 1;
      end = start + length;
      // After each segment, the next character gives the length of the following segment, and
      // start = end + 1 skips that character. The loop stops once end reaches 94.
      decoded[index++] = decode(encoded.substring(start, end));
      if (end >= 94)
        break;
      length = encoded.charAt(end);
    }
    strings = decoded;
  }

  private static String decode(String part)
  {
    char[] chars = part.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 7) {
        case 0: key = 34; break;
        case 1: key = 111; break;
        case 2: key = 23; break;
        case 3: key = 72; break;
        case 4: key = 29; break;
        case 5: key = 61; break;
        default: key = 119; break;
      }
      // XORs each character with one of seven keys, chosen by position modulo 7. Each key is first
      // XORed with 6, and applying the same XOR again restores the input.
      chars[i] = (char) (chars[i] ^ (key ^ 6));
    }
    return new String(chars).intern();
  }

}
