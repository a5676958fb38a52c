/*
 * Shell command that downloads one remote file, optionally to a named local file. execute reads
 * both options, then picks the transfer's one- or two-argument download according to whether a
 * local name was given.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

import java.io.File;

/**
 * get FILE [LOCAL-FILE]: downloads a remote file.
 */
public class DownloadCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("get", true, 0);
    private static final Option fileArgument = new WildcardOption("file", true, 1);
    /**
     * Position 2, flagged false, matching the bracketed [LOCAL-FILE]; execute treats a null value
     * as no local name.
     */
    private static final Option targetArgument = new WildcardOption("local-file", false, 2);

    public DownloadCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "downloads a remote file", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String target = optionSet.getValue(targetArgument);
        String remoteFile = optionSet.getValue(fileArgument);
        if (target == null) {
            this.transfer.download(remoteFile);
        } else {
            // The two-argument form takes the local target first and the remote name second, the
            // reverse of the usage line; "get a.txt b.txt" calls download("b.txt", "a.txt").
            this.transfer.download(target, remoteFile);
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, fileArgument, targetArgument};
    }
}
