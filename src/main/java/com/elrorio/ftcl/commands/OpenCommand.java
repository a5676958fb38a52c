/*
 * Implements open: optional host and port arguments overwrite the transfer's stored settings, and
 * then it connects. An omitted argument keeps the value set earlier, for example by the port
 * command.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * open [HOST] [PORT]: connects to a server.
 */
public class OpenCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("open", true, 0);
    private static final Option hostArgument = new WildcardOption("host", false, 1);
    private static final Option portArgument = new WildcardOption("port", false, 2);

    public OpenCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "connects to a server", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String host = optionSet.getValue(hostArgument);
        String port = optionSet.getValue(portArgument);
        // A null value, as for an omitted host, leaves the stored host unchanged.
        if (host != null) {
            this.transfer.setHostname(host);
        }
        if (port != null) {
            // Non-numeric text makes parseInt throw NumberFormatException out of execute, unlike
            // port, which wraps it in a CommandException.
            this.transfer.setPort(Integer.parseInt(port));
        }
        this.transfer.connect();
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, hostArgument, portArgument};
    }
}
