/*
 * Parses a script from a stream as UTF-8 and passes each parsed statement, in order, to one
 * FtpCommandHandler built from the parameters, factory, command and option resolver. Parse session
 * errors become ScriptSyntaxException, and other failures are wrapped in ScriptException. The
 * handler is closed when the statements run out or an exception escapes.
 */
package com.elrorio.ftcl.command;

import com.elrorio.filetransfer.ComponentFileTransferFactory;
import com.elrorio.filetransfer.FileTransferFactory;
import com.elrorio.ftcl.parser.BacktrackingParser;
import com.elrorio.ftcl.parser.Command2;
import com.elrorio.ftcl.parser.SessionException;
import com.elrorio.ftcl.parser.Visitable;
import com.elrorio.util.Preconditions;
import com.elrorio.util.option.OptionResolver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class ScriptRunner implements ScriptExecutor
{
    private final FileTransferFactory factory;
    private final OptionResolver options;
    
    public ScriptRunner(final FileTransferFactory factory, final OptionResolver options) {
        // Both collaborators are checked before they are stored, so a runner is never built with a
        // null factory or resolver.
        Preconditions.checkNotNull(factory);
        this.factory = factory;
        Preconditions.checkNotNull(options);
        this.options = options;
    }
    
    public static ScriptExecutor createDefault() {
        return new ScriptRunner(ComponentFileTransferFactory.defaultFactory(), OptionResolver.create());
    }
    
    @Override
    public void run(final InputStream in, final ExtendedTransferParameters parameters, final Command2 command) throws ScriptException {
        // The flag is read once, before the handler and parser exist, so later count changes do
        // not affect this run.
        final int flag = ExtendedTransferParameters.getFlag();
        final FtpCommandHandler ftpCommandHandler = new FtpCommandHandler(parameters, this.factory, command, this.options);
        try {
            try {
                final BacktrackingParser parser = new BacktrackingParser(in, StandardCharsets.UTF_8.name());
                parser.setSource(command);
                final Iterator<Visitable> iterator = parser.getStatements().iterator();
                while (iterator.hasNext()) {
                    final Visitable visitable = iterator.next();
                    ftpCommandHandler.accept(visitable);
                    // When the flag is zero, only the first statement is handled before the method
                    // returns.
                    if (flag == 0) {
                        return;
                    }
                }
            }
            catch (SessionException ex) {
                throw new ScriptSyntaxException(ex.getMessage());
            }
            catch (Exception exception) {
                throw new ScriptException(exception);
            }
        }
        catch (Throwable throwable) {
            ftpCommandHandler.close();
            throw throwable;
        }
        ftpCommandHandler.close();
    }
}
