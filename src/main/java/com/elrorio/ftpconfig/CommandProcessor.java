/*
 * Contract for a shell that finds commands by name, runs a command line and supplies its prompt.
 */
package com.elrorio.ftpconfig;

public interface CommandProcessor
{
	Command2 getCommand( String name );
	Command2[] getCommands();
	void execute( String command );
	String getPrompt();
}
