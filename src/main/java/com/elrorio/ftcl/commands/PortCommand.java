/*
 * Implements port: parses its one argument as an integer and stores it as the transfer's port
 * without connecting.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * port PORT: sets the server's port.
 */
public class PortCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("port", true, 0);
    private static final Option portArgument = new WildcardOption("port", true, 1);

    public PortCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "sets the server's port", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String port = optionSet.getValue(portArgument);
        try {
            // Only the number format is checked: "21" becomes 21, while a value such as "-5" or
            // "70000" also parses and is passed on as is.
            this.transfer.setPort(Integer.parseInt(port));
        }
        catch (NumberFormatException numberFormatException) {
            // Turns the parse failure into a CommandException naming the bad text, e.g. "not a
            // port: ftp".
            throw new CommandException("not a port: " + port);
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, portArgument};
    }
}
