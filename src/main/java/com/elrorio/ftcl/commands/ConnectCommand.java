/*
 * Shell command that opens a connection to whatever server is already set on the transfer; it
 * takes no argument beyond the command word.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * connect: connects to the set server.
 */
public class ConnectCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("connect", true, 0);

    public ConnectCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "connects to the set server", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // This command sets no host or other setting itself; it only calls connect on the transfer
        // as it stands.
        this.transfer.connect();
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
