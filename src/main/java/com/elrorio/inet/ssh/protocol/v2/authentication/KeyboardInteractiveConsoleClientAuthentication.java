/*
 * Answers keyboard-interactive prompts by asking a person at a console. For each info request it
 * prints the request name and the instruction. It then reads one line per prompt, in prompt order,
 * and returns those lines as the responses. The console is fixed at construction. The static
 * helpers bind the system console and, when no codec factory is given, also use the default
 * keyboard-interactive message set.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.UserAuthInfoRequestPrompt;
import com.elrorio.util.Preconditions;
import com.elrorio.util.console.Console;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInteractiveConsoleClientAuthentication extends AbstractKeyboardInteractiveClientAuthentication {

    private final Console console;

    public KeyboardInteractiveConsoleClientAuthentication(MessageCodec$Factory codecFactory, String username, Console console) {
        super(codecFactory, username);
        // A null console is rejected here, so responsesFor can use the field without further
        // checks.
        Preconditions.checkNotNull(console);
        this.console = console;
    }

    public static KeyboardInteractiveConsoleClientAuthentication systemConsoleAuthentication(MessageCodec$Factory codecFactory, String username) {
        return new KeyboardInteractiveConsoleClientAuthentication(codecFactory, username, Console.systemConsole());
    }

    public static KeyboardInteractiveConsoleClientAuthentication systemConsoleAuthentication(String username) {
        return systemConsoleAuthentication(KeyboardInteractiveMessages.defaultMessages(), username);
    }

    @Override
    protected List<String> responsesFor(String name, String instruction, List<UserAuthInfoRequestPrompt> prompts) throws Exception {
        console.printLine(name);
        console.printLine(instruction);
        // One line is read for each prompt, in prompt order, so response i answers prompt i. An
        // empty prompt list still prints the name and instruction, then returns an empty list.
        List<String> responses = new ArrayList<String>(prompts.size());
        for (UserAuthInfoRequestPrompt prompt: prompts)
            responses.add(console.readLine(prompt.prompt));
        return responses;
    }
}
