/*
 * Implements the mput command. The pattern argument's value goes unchanged to the transfer's
 * mupload, which does the matching and uploading.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * mput PATTERN: uploads the local files that match a pattern.
 */
public class MultipleUploadCommand
extends BaseCommand {

    /**
     * The command word itself; its name also becomes the command's name in the constructor.
     */
    private static final Option argument = new WildcardOption("mput", true, 0);
    private static final Option patternArgument = new WildcardOption("pattern", true, 1);

    public MultipleUploadCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "uploads the local files that match a pattern", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // The pattern is passed on as read; no check or expansion happens here.
        this.transfer.mupload(optionSet.getValue(patternArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, patternArgument};
    }
}
