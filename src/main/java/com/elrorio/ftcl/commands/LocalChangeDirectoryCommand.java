/*
 * Shell command that sets the transfer's local directory from its one required argument, after
 * passing it through the inherited resolveDirectory.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * lcd DIRECTORY: changes the local directory.
 */
public class LocalChangeDirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("lcd", true, 0);
    private static final Option directoryArgument = new WildcardOption("directory", true, 1);

    public LocalChangeDirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "changes the local directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // setLocalDir receives the result of resolveDirectory, not the typed text. Unlike ldir,
        // this command prints nothing afterwards.
        this.transfer.setLocalDir(this.resolveDirectory(optionSet.getValue(directoryArgument)));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, directoryArgument};
    }
}
