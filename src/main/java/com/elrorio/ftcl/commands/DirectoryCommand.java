/*
 * Shell command that prints the full remote directory listing, filtered by a pattern when one is
 * given. The listing comes back as one string and is printed as it is.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * dir [PATTERN]: lists the remote directory in full.
 */
public class DirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("dir", true, 0);
    /**
     * Flagged false, matching the bracketed [PATTERN] in the usage line; execute treats a null
     * value as no pattern.
     */
    private static final Option patternArgument = new WildcardOption("pattern", false, 1);

    public DirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "lists the remote directory in full", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String pattern = optionSet.getValue(patternArgument);
        // A null pattern selects the no-argument listing; any other value selects the pattern
        // overload.
        this.print(pattern == null ? this.transfer.getDirListingAsString() : this.transfer.getDirListingAsString(pattern));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, patternArgument};
    }
}
