/*
 * Implements timeout: with a numeric argument it stores a new connection timeout, and it prints
 * the current value whenever it succeeds, so the bare command only shows it.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * timeout [MILLISECONDS]: sets the connection timeout in milliseconds, or shows it.
 */
public class TimeoutCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("timeout", true, 0);
    private static final Option millisArgument = new WildcardOption("milliseconds", false, 1);

    public TimeoutCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "sets the connection timeout in milliseconds, or shows it", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String millis = optionSet.getValue(millisArgument);
        // An omitted value skips the update and goes straight to the print.
        if (millis != null) {
            try {
                // Parsed as a long with no range check: "30000" becomes 30000, and "0" or "-1"
                // reach setTimeout as they are.
                this.transfer.setTimeout(Long.parseLong(millis));
            }
            catch (NumberFormatException numberFormatException) {
                // A non-numeric value ends the command with this message, and nothing is printed.
                throw new CommandException("not a timeout: " + millis);
            }
        }
        this.print("timeout: " + this.transfer.getTimeout());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, millisArgument};
    }
}
