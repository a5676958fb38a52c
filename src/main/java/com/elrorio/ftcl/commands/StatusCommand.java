/*
 * Implements status: prints three lines from the transfer's getters. They are user, host, port and
 * connection state; then passive flag, mode and timeout; then the absolute local directory.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * status: shows the connection settings.
 */
public class StatusCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("status", true, 0);

    public StatusCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "shows the connection settings", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // Yields a line such as "user@server:21 not connected".
        this.print(this.transfer.getUsername() + "@" + this.transfer.getHostname() + ":" + this.transfer.getPort()
                + (this.transfer.isConnected() ? " connected" : " not connected"));
        this.print("passive: " + this.transfer.getPassive() + ", mode: " + this.transfer.getMode()
                + ", timeout: " + this.transfer.getTimeout());
        // getAbsolutePath resolves a relative local directory against the process's working
        // directory, so the printed path is always absolute.
        this.print("local directory: " + this.transfer.getLocalDir().getAbsolutePath());
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
