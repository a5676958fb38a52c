/*
 * Shell command that sets the transfer mode by name: TransferMode.modeFor turns the text into a
 * mode, and that mode then applies itself to the transfer.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.TransferMode;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * mode MODE: sets the transfer mode (ascii, binary or auto).
 */
public class ModeCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("mode", true, 0);
    /**
     * Shares the name "mode" with the command word, but is a separate Option at position 1;
     * execute reads this one.
     */
    private static final Option modeArgument = new WildcardOption("mode", true, 1);

    public ModeCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "sets the transfer mode (ascii, binary or auto)", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String mode = optionSet.getValue(modeArgument);
        try {
            TransferMode.modeFor(mode).applyTo(this.transfer);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw new CommandException("no such mode: " + mode);
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, modeArgument};
    }
}
