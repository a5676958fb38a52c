/*
 * Keeps a map from command names to commands, splits each input line on spaces, and hands the
 * tokens to the command stored under the first token. The constructor registers a CommandRegistry
 * built over this processor, and subclasses then add their own commands through registerCommand. A
 * static block fills a two-entry message table for the unknown-command reply, which names the help
 * command.
 */
package com.elrorio.ftpconfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.elrorio.ftcl.commands.CommandRegistry;

public abstract class AbstractCommandProcessor implements CommandProcessor {
    private static final String[] messages;

    /**
     * Keyed by name and, when the mode flag allows, also by alias; a later put under the same key
     * replaces the earlier command.
     */
    private Map commands = new HashMap();
    private Command2 helpCommand = new CommandRegistry(this);

    protected AbstractCommandProcessor() {
        registerCommand(helpCommand);
    }

    @Override
    public Command2 getCommand(String command) {
        return (Command2) commands.get(command);
    }

    public void registerCommand(Command2 command) {
        // The name is always stored, but the alias only when CommandException.getMode() is nonzero
        // and the alias is not null.
        int flag = CommandException.getMode();
        commands.put(command.getName(), command);
        String alternate = command.getAlias();
        if(flag != 0 && alternate != null)
            commands.put(command.getAlias(), command);
    }

    @Override
    public void execute(String s) {
        StringTokenizer tokenizer = new StringTokenizer(s, " ");
        int flag = CommandException.getState();
        String[] tokens = new String[tokenizer.countTokens()];
        int i = 0;
        // With a zero state flag every token is copied in order; with a nonzero flag the method
        // returns after storing the first token, without running anything.
        do {
            if(i >= tokens.length)
                break;
            tokens[i] = tokenizer.nextToken();
            i++;
            if(flag != 0)
                return;
        } while(flag == 0);
        // A blank line yields no tokens and does nothing; for "get a.txt" run receives {"get",
        // "a.txt"}, command name included.
        if(flag != 0 || tokens.length != 0) {
            Command2 command = getCommand(tokens[0]);
            if(flag != 0 || command != null) {
                command.run(tokens);
                if(flag == 0)
                    return;
            }
            System.out.println((new StringBuilder()).append(messages[1]).append(helpCommand.getName()).append(messages[0]).toString());
        }
    }

    @Override
    public Command2[] getCommands() {
        // A command stored under both name and alias appears twice here, since values() returns
        // one entry per key.
        Collection collection = commands.values();
        return (Command2[]) (Command2[]) collection.toArray(new Command2[collection.size()]);
    }

    // Decodes the message table.
    static {
        // Each segment's length is the character just before it, with 9 for the first; every
        // character is XORed with a key chosen by its index modulo 7 and with 0x10, and decoding
        // stops once the end index reaches 32.
        String as[] = new String[2];
        String s = "";
        char c = '\t';
        int j = -1;
        int i = 0;
        do {
            int start = j + 1;
            j = c + start;
            char ac[] = s.substring(start, j).toCharArray();
            int i1 = ac.length;
            for(int c1 = 0; i1 > c1; c1++) {
                char c5 = ac[c1];
                int key;
                switch(c1 % 7) {
                case 0:
                    key = '$';
                    break;

                case 1:
                    key = 'g';
                    break;

                case 2:
                    key = '\007';
                    break;

                case 3:
                    key = 'A';
                    break;

                case 4:
                    key = 'J';
                    break;

                case 5:
                    key = 'x';
                    break;

                default:
                    key = '\\';
                    break;
                }
                ac[c1] = (char)(c5 ^ key ^ 0x10);
            }

            String s1 = (new String(ac)).intern();
            as[i++] = s1;
            if(j >= 32) {
                messages = as;
                break;
            }
            c = s.charAt(j);
        } while(true);
    }
}
