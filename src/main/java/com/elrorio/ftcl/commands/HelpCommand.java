/*
 * Shell command that asks the server for its help text. It works only when the transfer's
 * implementation is an Ftp object. It sends a raw HELP command through that object and prints the
 * reply; for any other implementation it throws CommandException.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.inet.ftp.Ftp;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * rhelp [COMMAND]: shows the server's help.
 */
public class HelpCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("rhelp", true, 0);
    private static final Option topicArgument = new WildcardOption("command", false, 1);

    public HelpCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "shows the server's help", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String topic = optionSet.getValue(topicArgument);
        Object implementation = this.transfer.getImplementation();
        // instanceof is false for null as well, so a null implementation also throws, with a
        // message ending in "null".
        if (!(implementation instanceof Ftp)) {
            throw new CommandException("no server help over " + implementation);
        }
        // For example, "rhelp RETR" sends "HELP RETR", and with no topic only "HELP" is sent.
        this.print(((Ftp) implementation).issueCommand(topic == null ? "HELP" : "HELP " + topic));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, topicArgument};
    }
}
