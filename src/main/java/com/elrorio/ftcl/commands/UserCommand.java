/*
 * Implements user: sets the transfer's user name from the required argument and sets the password
 * only when one is given, so omitting it keeps the stored password.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * user USER [PASSWORD]: sets the user name and password.
 */
public class UserCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("user", true, 0);
    private static final Option userArgument = new WildcardOption("user", true, 1);
    private static final Option passwordArgument = new WildcardOption("password", false, 2);

    public UserCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "sets the user name and password", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.setUsername(optionSet.getValue(userArgument));
        String password = optionSet.getValue(passwordArgument);
        // A null here, as for an omitted password, leaves the old password in place rather than
        // clearing it; "user admin" after "user guest pw" keeps pw.
        if (password != null) {
            this.transfer.setPassword(password);
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, userArgument, passwordArgument};
    }
}
