/*
 * Shell command that downloads the remote files matching a pattern, handing the pattern unchanged
 * to the transfer's mdownload.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * mget PATTERN: downloads the remote files that match a pattern.
 */
public class MultipleDownloadCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("mget", true, 0);
    private static final Option patternArgument = new WildcardOption("pattern", true, 1);

    public MultipleDownloadCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "downloads the remote files that match a pattern", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // Unlike get, no local target can be named here; only the pattern is passed, and mdownload
        // alone decides where files go.
        this.transfer.mdownload(optionSet.getValue(patternArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, patternArgument};
    }
}
