/*
 * Implements passive: flips the transfer's passive flag and prints the new state, so running it
 * twice restores the original setting.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * passive: toggles passive mode.
 */
public class PassiveCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("passive", true, 0);

    public PassiveCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "toggles passive mode", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.setPassive(!this.transfer.getPassive());
        // Reads the flag back after setting it, so the printed value is the one the transfer now
        // holds; false before gives "passive: true".
        this.print("passive: " + this.transfer.getPassive());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
