/*
 * Extends the FTP command-line configuration with a private key file and a passphrase for SFTP.
 * The inherited constructor parses the arguments against the overridden option list. After that,
 * the field initializers run in declaration order: they validate the key file and then read the
 * passphrase from the shared parser. createTransfer packs the host, port, credentials and key into
 * SshParameters and wraps them in an SFTP transfer that carries the stored debug flag.
 */
package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.SftpFileTransfer;
import com.elrorio.inet.ssh.util.SshParameters;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SftpConfig
    extends FtpConfig
{

  private static final String[] stringTable3 = decodeStrings(new String[6+1]);

  public SftpConfig(String[] args)
      throws CommandException
  {
    super(args);
  }

  /**
   * Returns null when the option is absent; otherwise the path must name an existing, readable
   * file that is not a directory. A missing path and a directory report the same message, while an
   * unreadable file has the given path appended to its message.
   */
  private File resolveKeyFile(OptionParser parser)
      throws CommandException
  {
    String keyFile = parser.getValue(keyFileOption);
    if (keyFile == null) return null;
    File file = new File(keyFile);
    if (!file.exists())
    {
      throw new CommandException(stringTable3[2]);
    }
    else if (file.isDirectory())
    {
      throw new CommandException(stringTable3[2]);
    }
    else if (!file.canRead())
    {
      throw new CommandException(stringTable3[0] + keyFile);
    }
    return file;
  }

  @Override
  public Option[] getParameterDefinitions()
  {
    // The parent array is copied into a mutable list so the two key options can be appended. The
    // inherited constructor builds its parser from this list, so both options are recognised at
    // parse time.
    List options = new ArrayList(Arrays.asList(super.getParameterDefinitions()));
    options.add(keyFileOption);
    options.add(passphraseOption);
    return (Option[]) (Option[]) options.toArray(new Option[options.size()]);
  }

  @Override
  public FileTransfer createTransfer()
      throws Exception
  {
    // A null username is replaced by an empty string, while the password is passed on unchanged.
    SshParameters parameters = new SshParameters(connectionParameters.getHost(), connectionParameters.getPort(), username != null ? username : "", password);
    try
    {
      // The passphrase overload is used only when a passphrase was supplied. keyFile is null here
      // if no key option was given.
      if (passphrase != null)
      {
        parameters.setPrivateKey(keyFile, passphrase);
      }
      else
      {
        parameters.setPrivateKey(keyFile);
      }
    }
    catch (IllegalArgumentException e)
    {
      // Rejections from setPrivateKey are reported as a CommandException whose text is a fixed
      // prefix followed by the original message.
      throw new CommandException(stringTable3[4] + e.getMessage());
    }

    SftpFileTransfer transfer = new SftpFileTransfer(parameters);
    transfer.setDebug(debug);
    return transfer;
  }

  /**
   * Runs after super(args), so parser is already filled. A bad key path therefore makes the
   * constructor fail with a CommandException.
   */
  private File keyFile = resolveKeyFile(parser);

  private String passphrase = parser.getValue(passphraseOption);

  protected static final Option keyFileOption = new SuffixedOption(stringTable3[6], stringTable3[3], false, 2147483647);

  protected static final Option passphraseOption = new SuffixedOption(stringTable3[1], stringTable3[5], false, 2147483647);

  // Decodes the class's string constants into the given table.
  private static String[] decodeStrings(String[] table)
  {
    String data = "";
    int limit = 85;
    char length = '\u001d';
    int count = 0;
    int position = -1;
    outer:
    while(true)
    {
      int salt = 89;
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
              key = 74;
              break;
            case 1:
              key = 103;
              break;
            case 2:
              key = 40;
              break;
            case 3:
              key = 55;
              break;
            case 5:
              key = 49;
              break;
            default:
              key = 110;
              break;
          }
          // Each character is XORed with a key chosen by its index modulo 7, combined with the
          // current salt, which changes after the first segment.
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
          // Once the first block ends, the loop is reset for a second block with its own limit and
          // segment length.
          limit = 25;
          next = -1;
          length = '\u0014';
          data = "";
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
        salt = 14;
        start = next + 1;
        part = data.substring(start, start + length);
        firstBlock = false;
      }
    }
  }
}
