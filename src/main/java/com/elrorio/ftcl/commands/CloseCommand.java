/*
 * Shell command that closes the connection by calling the transfer's disconnect; it takes no
 * argument beyond the command word itself.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * close: closes the connection.
 */
public class CloseCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("close", true, 0);

    public CloseCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "closes the connection", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // This is the same call the disconnect command makes, and isConnected is not checked
        // first, unlike in exit.
        this.transfer.disconnect();
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
