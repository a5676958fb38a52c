/*
 * Shell command that deletes the remote files matching a pattern, handing the pattern unchanged to
 * the transfer's mdelete.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * mdelete PATTERN: deletes the remote files that match a pattern.
 */
public class MultipleDeleteCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("mdelete", true, 0);
    /**
     * Flagged true here, unlike the optional patterns of ls and dir; execute passes its value
     * straight to mdelete.
     */
    private static final Option patternArgument = new WildcardOption("pattern", true, 1);

    public MultipleDeleteCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "deletes the remote files that match a pattern", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.mdelete(optionSet.getValue(patternArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, patternArgument};
    }
}
