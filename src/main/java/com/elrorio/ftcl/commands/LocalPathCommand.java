/*
 * Shell command that prints the absolute path of the transfer's local directory; it takes no
 * argument and runs the same code as lpwd.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * lpath: shows the local directory.
 */
public class LocalPathCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("lpath", true, 0);

    public LocalPathCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "shows the local directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // Only reads the local directory; nothing on the transfer is changed here.
        this.print(this.transfer.getLocalDir().getAbsolutePath());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
