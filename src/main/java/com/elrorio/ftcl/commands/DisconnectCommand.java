/*
 * Shell command that disconnects from the server, taking no argument beyond the command word; it
 * makes the same transfer call as close.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * disconnect: disconnects from the server.
 */
public class DisconnectCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("disconnect", true, 0);

    public DisconnectCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "disconnects from the server", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // Called without checking isConnected, unlike exit, which disconnects only when a
        // connection is open.
        this.transfer.disconnect();
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
