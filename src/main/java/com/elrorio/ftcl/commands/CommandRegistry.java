/*
 * Help command that reads its command list from a CommandProcessor, not from a file transfer.
 * Given a name, it prints that one command's name and description, or throws CommandException if
 * the processor knows no such name. Without a name, it prints every command sorted, one per line,
 * in the same "name: description" form.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.ftpconfig.Command2;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.ftpconfig.CommandProcessor;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

import java.util.Arrays;

/**
 * help [COMMAND]: lists the commands of a shell with their descriptions, or describes one.
 */
public class CommandRegistry
extends BaseCommand {

    private static final Option argument = new WildcardOption("help", true, 0);
    private static final Option commandArgument = new WildcardOption("command", false, 1);

    private final CommandProcessor processor;

    /**
     * Uses the two-argument super constructor with no FileTransfer, because this command works
     * only through the processor.
     */
    public CommandRegistry(CommandProcessor commandProcessor) {
        super(argument.getName(), "lists the commands");
        this.processor = commandProcessor;
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String name = optionSet.getValue(commandArgument);
        if (name != null) {
            Command2 command = this.processor.getCommand(name);
            // A null lookup becomes a CommandException; for example, "help foo" with no foo
            // command fails with "no such command: foo".
            if (command == null) {
                throw new CommandException("no such command: " + name);
            }
            this.printFormat("{0}: {1}", command.getName(), command.getDescription());
            // Returning here keeps the full listing below from being printed after the single
            // entry.
            return;
        }
        Command2[] commands = this.processor.getCommands();
        // The array from getCommands is sorted in place with NameComparator, built on this
        // command, before anything is printed.
        Arrays.sort(commands, new NameComparator(this));
        for (Command2 command : commands) {
            this.printFormat("{0}: {1}", command.getName(), command.getDescription());
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, commandArgument};
    }
}
