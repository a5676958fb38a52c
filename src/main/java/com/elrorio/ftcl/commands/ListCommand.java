/*
 * Shell command that prints the names in the remote directory, one per line, optionally filtered
 * by a pattern.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

import java.util.Enumeration;

/**
 * ls [PATTERN]: lists the names in the remote directory.
 */
public class ListCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("ls", true, 0);
    private static final Option patternArgument = new WildcardOption("pattern", false, 1);

    public ListCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "lists the names in the remote directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String pattern = optionSet.getValue(patternArgument);
        // A null pattern selects the unfiltered listing; any other value selects the pattern
        // overload. The raw Enumeration leaves the element type unchecked.
        Enumeration names = pattern == null ? this.transfer.getNameListing() : this.transfer.getNameListing(pattern);
        while (names.hasMoreElements()) {
            // String.valueOf accepts any element type and prints "null" for a null element instead
            // of throwing.
            this.print(String.valueOf(names.nextElement()));
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, patternArgument};
    }
}
