/*
 * Implements verbose: inverts the transfer's debug flag and prints the resulting value, so each
 * run switches the trace on or off.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * verbose: toggles the protocol trace.
 */
public class VerboseCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("verbose", true, 0);

    public VerboseCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "toggles the protocol trace", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.setDebug(!this.transfer.getDebug());
        // Reading getDebug after setting shows the state the transfer now holds, e.g. "verbose:
        // true" when it was false.
        this.print("verbose: " + this.transfer.getDebug());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
