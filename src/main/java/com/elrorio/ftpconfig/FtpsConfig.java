/*
 * Extends the FTP command-line configuration with a protocol option that chooses between two FTPS
 * transfer classes. The inherited constructor builds its parser from the overridden
 * getParameterDefinitions, so the protocol option is accepted when the arguments are parsed. Only
 * after super returns does the protocol field initializer read the value back from the shared
 * parser. createTransfer then passes the host, port, credentials and debug flag to either an
 * implicit or an explicit FTPS transfer, depending on that stored value.
 */
package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FileTransferException;
import com.elrorio.filetransfer.FtpsImplicitTransfer;
import com.elrorio.filetransfer.FtpsTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FtpsConfig
    extends FtpConfig
{

  /**
   * Static and declared before the constants that index it, so the table is filled before those
   * constants are read during class initialization.
   */
  private static final String[] stringTable2 = decodeStrings(new String[5+1]);

  public FtpsConfig(String[] args)
      throws CommandException
  {
    super(args);
  }

  /**
   * A missing option yields the default value, and only the two accepted values pass through.
   * Anything else throws IllegalArgumentException, which escapes the constructor as is rather than
   * as a CommandException.
   */
  private String resolveProtocol(OptionParser parser)
  {
    String protocol = parser.getValue(protocolOption);
    if (protocol == null) return defaultProtocol;
    if (explicitProtocol.equals(protocol)) return protocol;
    else if (fallbackProtocol.equals(protocol)) return protocol;
    throw new IllegalArgumentException();
  }

  @Override
  public Option[] getParameterDefinitions()
  {
    // The parent array is copied into a mutable list so that one more option can be appended. The
    // inherited constructor uses this list to build its parser.
    List options = new ArrayList(Arrays.asList(super.getParameterDefinitions()));
    options.add(protocolOption);
    return (Option[]) (Option[]) options.toArray(new Option[options.size()]);
  }

  @Override
  public FileTransfer createTransfer()
      throws FileTransferException
  {
    // Only an exact match with this one table entry selects the implicit transfer; every other
    // stored value falls through to FtpsTransfer.
    if (stringTable2[2].equals(protocol))
    {
      FtpsImplicitTransfer fileTransfer = new FtpsImplicitTransfer(connectionParameters.getHost(), username, password, connectionParameters.getPort());
      fileTransfer.setDebug(debug);
      return fileTransfer;
    }
    else
    {
      FtpsTransfer fileTransfer = new FtpsTransfer(connectionParameters.getHost(), username, password, connectionParameters.getPort());
      fileTransfer.setDebug(debug);
      return fileTransfer;
    }
  }

  /**
   * Instance initializers run after super(args) returns, so parser is already filled here. The
   * value is fixed for the object's lifetime because the field is private and has no setter.
   */
  private String protocol = resolveProtocol(parser);

  private static final String explicitProtocol = stringTable2[0];

  private static final String defaultProtocol = stringTable2[1];

  private static final String fallbackProtocol = stringTable2[4];

  protected static final Option protocolOption = new SuffixedOption(stringTable2[5], stringTable2[3], false, 2147483647);

  // Decodes the class's string constants into the given table.
  private static String[] decodeStrings(String[] table)
  {
    String data = "";
    int limit = 65;
    char length = '\b';
    int count = 0;
    int position = -1;
    outer:
    while(true)
    {
      int salt = 88;
      int start = position + 1;
      String part = data.substring(start, start + length);
      boolean firstBlock = true;
      while(true)
      {
        char[] chars = part.toCharArray();
        for(int k = 0; chars.length > k; ++k)
        {
          int key;
          switch (k % 7)
          {
            case 0:
              key = 33;
              break;
            case 1:
              key = 56;
              break;
            case 2:
              key = 71;
              break;
            case 3:
              key = 121;
              break;
            case 4:
              key = 67;
              break;
            case 5:
              key = 7;
              break;
            default:
              key = 113;
              break;
          }
          // Each character is XORed with a key chosen by its index modulo 7, combined with the
          // current salt. The first segment uses the salt set at the loop head, and later segments
          // use the one set below.
          chars[k] = ((char)(chars[k] ^ (key ^ salt)));
        }

        table[count++] = new String(chars).intern();
        int next;
        if (firstBlock)
        {
          position = start + length;
          if (position < limit)
          {
            length = data.charAt(position);
            continue outer;
          }
          limit = 11;
          data = "";
          next = -1;
          length = '\b';
        }
        else
        {
          next = start + length;
          if (next >= limit)
          {
            return table;
          }
          length = data.charAt(next);
        }
        salt = 90;
        start = next + 1;
        part = data.substring(start, start + length);
        firstBlock = false;
      }
    }
  }
}
