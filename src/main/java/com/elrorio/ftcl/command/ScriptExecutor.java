/*
 * Contract for running a script read from a stream, using the given transfer parameters and
 * command.
 */
package com.elrorio.ftcl.command;

import com.elrorio.ftcl.parser.Command2;

import java.io.InputStream;

public interface ScriptExecutor
{
    void run(final InputStream in, final ExtendedTransferParameters parameters, final Command2 command) throws ScriptException;
}
