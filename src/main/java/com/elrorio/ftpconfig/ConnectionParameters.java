package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.Protocol;
import com.elrorio.ftcl.command.ExtendedTransferParameters;
import com.elrorio.ftcl.command.options.OptionMap;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;
import com.elrorio.util.console.options.ExtraOption;
import com.elrorio.util.rule.Property;
import com.elrorio.util.rule.RequestDispatcher;
import com.elrorio.util.rule.Rule;
import com.elrorio.util.rule.RuleException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ConnectionParameters
{
	private static final String EMPTY = "";
	private static final int OPTION_COUNT = 20;
	private static final String strings[];
	public static final String NAME;

	private static final Property<String> hostOption;
	private static final Property<String> usernameOption;
	private static final Property<Integer> portOption;
	private static final Property<Long> timeoutOption;
	private static final Property<String> passwordOption;
	private static final Property<String> keyFileOption;
	private static final Property<Boolean> sftpOption;
	private static final Property<String> certificateOption;
	private static final Property<Boolean> passiveOption;
	private static final Property<String> passphraseOption;

	public final String host;
	public final String username;
	public final Integer port;
	public final Time timeout;
	public final String password;
	public final String keyFile;
	public final Boolean sftp;
	public final String certificateFile;
	public final Boolean passive;
	public final String passphrase;
	public final OptionMap extraArguments;

	// Decodes the string table and builds the options from it.
	static
	{
		String[] decoded = new String[22];
		String encoded = "";
		int limit = 886;
		char length = '\u0002';
		int index = 0;
		int position = -1;
		outer:
		while( true )
		{
			int seed = 103;
			int start = position + 1;
			String chunk = encoded.substring( start, start + length );
			int phase = -1;
			while( true )
			{
				char[] chars = chunk.toCharArray();
				for( int n = 0; n < chars.length; n++ )
				{
					int key;
					switch( n % 7 )
					{
					case 0:
						key = 30;
						break;

					case 1:
						key = 23;
						break;

					case 3:
						key = 120;
						break;

					case 5:
						key = 92;
						break;

					default:
						key = 100;
						break;
					}
					chars[n] = (char)(chars[n] ^ (seed ^ key));
				}
				String value = new String( chars ).intern();
				int next;
				if( phase != 0 )
				{
					decoded[index++] = value;
					position = start + length;
					if( position < limit )
					{
						length = encoded.charAt( position );
						break;
					}
					limit = 15;
					encoded = "";
					length = '\f';
					next = -1;
				}
				else
				{
					decoded[index++] = value;
					next = start + length;
					if( next >= limit )
					{
						strings = decoded;
						NAME = strings[9];
						hostOption = Property.ofString( strings[11], true );
						usernameOption = Property.ofString( strings[19], false );
						portOption = Property.ofInt( strings[12], false );
						timeoutOption = Property.ofLong( strings[5], false );
						passwordOption = Property.ofString( strings[13], false );
						keyFileOption = Property.ofString( strings[1], false );
						sftpOption = Property.ofBoolean( strings[0], false );
						certificateOption = Property.ofString( strings[3], false );
						passiveOption = Property.ofBoolean( strings[8], false );
						passphraseOption = Property.ofString( strings[21], false );
						break outer;
					}
					length = encoded.charAt( next );
				}
				seed = 42;
				start = next + 1;
				chunk = encoded.substring( start, start + length );
				phase = 0;
			}
		}
	}

	public ConnectionParameters( String host, String username, Integer port, Time timeout, String password, String keyFile,
								 Boolean sftp, String certificateFile, Boolean passive, String passphrase, OptionMap extraArguments )
	{
		Preconditions.checkNotNull( (Object)host );
		this.host = host;
		this.username = username;
		this.port = port;
		this.timeout = timeout;
		this.password = password;
		this.keyFile = keyFile;
		this.sftp = sftp;
		this.certificateFile = certificateFile;
		this.passive = passive;
		this.passphrase = passphrase;
		this.extraArguments = extraArguments;
	}

	public static ConnectionParameters fromArgs( String[] args ) throws RuleException {
		RequestDispatcher dispatcher = RequestDispatcher.createDefault();
		List<ExtraOption> arguments = createOptions();
		dispatcher.process( args, toOptionArray( arguments ) );
		OptionMap extraArguments = buildArguments( arguments );
		return new ConnectionParameters(
			hostOption.getValue(),
			usernameOption.resolve( null ),
			portOption.resolve( null ),
			timeoutOption.isActive() ? Time.seconds( timeoutOption.getValue().longValue() ) : null,
			passwordOption.resolve( null ),
			keyFileOption.resolve( null ),
			sftpOption.resolve( null ),
			certificateOption.resolve( null ),
			passiveOption.resolve( null ),
			passphraseOption.resolve( null ),
			extraArguments
		);
	}

	private static List<ExtraOption> createOptions()
	{
		List<ExtraOption> options = new ArrayList<>( OPTION_COUNT );
		int level = CommandException.getLevel();
		int _i = 0;
		while( _i < OPTION_COUNT && level != 0 )
		{
			options.add( new ExtraOption( EMPTY ) );
			_i++;
			if( level == 0 )
				break;
		}
		return options;
	}

	private static Rule[] toOptionArray( List<ExtraOption> extraArguments )
	{
		List options = new LinkedList( Arrays.asList( new Property[] {
			hostOption,
			usernameOption,
			portOption,
			timeoutOption,
			passwordOption,
			keyFileOption,
			sftpOption,
			certificateOption,
			passiveOption,
			passphraseOption
		} ) );
		options.addAll( extraArguments );
		return (Rule[])options.toArray( new Rule[options.size()] );
	}

	private static OptionMap buildArguments( List<ExtraOption> arguments )
	{
		OptionMap commands = new OptionMap();
		int level = CommandException.getLevel();
		for( ExtraOption option : arguments )
		{
			if( option.isActive() )
				commands.put( option.getName(), option.getValue() );
			if( level == 0 )
				break;
		}
		return commands;
	}

	public ExtendedTransferParameters toTransferParameters()
	{
		return new ExtendedTransferParameters( sftp != null && sftp ? Protocol.SFTP : Protocol.FTP, username, port, timeout,
			password, keyFile, null, null, passive == null || passive, null, null, certificateFile != null ? new File( certificateFile ) :
				null, "", null, null, null, null, null, null, null, null, null, null, null );
	}

	@Override
	public String toString() {
		return strings[15] + host + "" +
				strings[16] + username + "" +
				strings[4] + port +
				strings[18] + timeout +
				strings[17] + (password == null ? null : "****") + "" +
				strings[20] + keyFile + "" +
				strings[2] + sftp +
				strings[10] + certificateFile + "" +
				strings[7] + passive +
				strings[14] + (passphrase == null ? null : "****") + "" +
				strings[6] + extraArguments + "";
	}
}
