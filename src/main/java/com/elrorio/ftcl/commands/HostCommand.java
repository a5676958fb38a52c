/*
 * Shell command that sets the server host name on the transfer from its one required argument.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * host HOST: sets the server's host name.
 */
public class HostCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("host", true, 0);
    /**
     * Shares the name "host" with the command word, but is a separate Option at position 1;
     * execute reads this one, not argument.
     */
    private static final Option hostArgument = new WildcardOption("host", true, 1);

    public HostCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "sets the server's host name", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.setHostname(optionSet.getValue(hostArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, hostArgument};
    }
}
