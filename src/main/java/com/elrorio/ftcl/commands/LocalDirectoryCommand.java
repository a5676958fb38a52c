/*
 * Shell command that changes the local directory when an argument is given, then prints the local
 * directory's absolute path in every case.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * ldir [DIRECTORY]: changes the local directory, or shows it.
 */
public class LocalDirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("ldir", true, 0);
    /**
     * Flagged false here, unlike the same-named option in lcd, which matches the bracketed
     * [DIRECTORY] in the usage line.
     */
    private static final Option directoryArgument = new WildcardOption("directory", false, 1);

    public LocalDirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "changes the local directory, or shows it", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String directory = optionSet.getValue(directoryArgument);
        if (directory != null) {
            this.transfer.setLocalDir(this.resolveDirectory(directory));
        }
        // Printed after any change, so "ldir sub" shows the new directory; with no argument this
        // only prints, like lpwd.
        this.print(this.transfer.getLocalDir().getAbsolutePath());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, directoryArgument};
    }
}
