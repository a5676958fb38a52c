package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FtpTransfer;
import com.elrorio.inet.util.ConnectionParameters;
import com.elrorio.util.ProviderValidator;
import com.elrorio.util.option.CharsetOption;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;

public class FtpConfig
{

  private static final String[] stringTable = decodeStrings(new String[11]);

  public FtpConfig(String[] aStringArray)
      throws CommandException
  {
    parser = new OptionParser(getParameterDefinitions());
    if(aStringArray.length == 0 || !ProviderValidator.isValid(aStringArray[0]))
    {
      throw new CommandException(stringTable[0] + parser + stringTable[7]);
    }
    String hostPort = aStringArray[aStringArray.length - 1];
    String[] aStringArray1 = new String[aStringArray.length - 1];
    System.arraycopy(aStringArray, 0, aStringArray1, 0, aStringArray1.length);
    try
    {
      parser.parse(aStringArray1);
    }
    catch(IllegalArgumentException e)
    {
      throw new CommandException(stringTable[6] + parser + stringTable[4]);
    }

    connectionParameters = new ConnectionParameters(hostPort, readPort(parser));
    username = parser.getValue(usernameOption);
    password = parser.getValue(passwordOption);
    debug = parser.hasOption(debugOption);
  }

  private int readPort(OptionParser aParser)
  {
    try
    {
      String port = aParser.getValue(portOption);
      return port == null ? DEFAULT_PORT : Integer.parseInt(port);
    }
    catch(NumberFormatException e)
    {
      throw new IllegalArgumentException();
    }
  }

  public void setUsername(String anUsername)
  {
    username = anUsername;
  }

  public Option[] getParameterDefinitions()
  {
    return new Option[] { portOption, usernameOption, passwordOption, debugOption };
  }

  public String getUsername()
  {
    return username;
  }

  public void setPassword(String aPassword)
  {
    password = aPassword;
  }

  public String getPassword()
  {
    return password;
  }

  public FileTransfer createTransfer()
      throws Exception
  {
    FtpTransfer transfer = new FtpTransfer(connectionParameters.getHost(), username, password, connectionParameters.getPort());
    transfer.setDebug(debug);
    return transfer;
  }

  protected static final int DEFAULT_PORT = 21;

  protected static final Option portOption = new SuffixedOption(stringTable[3], stringTable[5], false, 2147483647);

  protected static final Option usernameOption = new SuffixedOption(stringTable[10], stringTable[1], false, 2147483647);

  protected static final Option passwordOption = new SuffixedOption(stringTable[2], stringTable[9], false, 2147483647);

  protected static final Option debugOption = new CharsetOption(stringTable[8], false, 2147483647);

  protected OptionParser parser;

  protected ConnectionParameters connectionParameters;

  protected String username;

  protected String password;

  protected boolean debug;

  // Decodes the class's string constants into the given table.
  private static String[] decodeStrings(String[] table)
  {
    String data = "";
    int limit = 53;
    char length = '\u0007';
    int count = 0;
    int position = -1;
    outer:
    while(true)
    {
      int start = position + 1;
      String part = data.substring(start, start + length);
      boolean firstBlock = true;
      int salt = 9;
      while(true)
      {
        char[] chars = part.toCharArray();
        for(int k = 0; chars.length > k; ++k)
        {
          int key;
          switch (k % 7)
          {
            case 0:
              key = 54;
              break;
            case 2:
              key = 104;
              break;
            case 3:
              key = 82;
              break;
            case 4:
              key = 122;
              break;
            case 5:
              key = 127;
              break;
            default:
              key = 80;
              break;
          }
          chars[k] = ((char)(chars[k] ^ (salt ^ key)));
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
          data = "";
          length = '\b';
          limit = 11;
          next = -1;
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
        salt = 123;
        start = next + 1;
        part = data.substring(start, start + length);
        firstBlock = false;
      }
    }
  }
}
