/*
 * Implements pwd: prints the transfer's current remote directory from getDir, the same output the
 * path command gives.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * pwd: shows the remote directory.
 */
public class PrintDirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("pwd", true, 0);

    public PrintDirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "shows the remote directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // Printed bare, with no label; nothing is read from optionSet since the command takes no
        // value.
        this.print(this.transfer.getDir());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
