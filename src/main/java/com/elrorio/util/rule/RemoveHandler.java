/*
 * Finds the argument token that an Option matches, passes its text to the option's remove method
 * and consumes it. Tokens reporting isOption are skipped. After the first match, checkItems scans
 * the remaining tokens and throws if another one also matches, so an option can act on at most one
 * token per call. When nothing matches, a required option makes handle throw a RuleException.
 */
package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

import java.util.Iterator;

public class RemoveHandler implements Handler {

    @Override
    public void handle(Rule rule, Tokens tokens) throws RuleException {

        // The cast depends on the dispatcher binding this handler to Option.class, as the default
        // table in RequestDispatcher does.
        Option removeOption = ((Option) rule);
        Preconditions[] guards = Property.getGuards();
        Iterator<Token> i = tokens.iterator();
        while (i.hasNext()) {
            Token t = i.next();
            if (guards == null) {
                return;
            }
            if (!t.isOption()) {
                String tokenText = t.getText();
                boolean matches = removeOption.matches(tokenText);
                if (matches) {
                    // This runs before remove, so a second match aborts the call without changing
                    // the option or consuming any token. It moves the same iterator forward, which
                    // does not matter because handle returns right after.
                    checkItems(removeOption, i);
                    tokenText = t.getText();
                    removeOption.remove(tokenText);
                    t.consume();
                    return;
                }
            }
        }
        checkRequired(removeOption);
    }

    /**
     * This is reached only when no token matched.
     */
    private void checkRequired(Option removeOption) throws RuleException {
        if (removeOption.isRequired()) {
            throw new RuleException(String.format(messages[1], removeOption.getName()));
        }
    }

    // the option may match only one of the remaining tokens
    private void checkItems(Option removeOption, Iterator<Token> i) throws RuleException {
        Preconditions[] guards = Property.getGuards();
        // Only tokens after the first match are checked. For example, with tokens a, b, a and an
        // option matching a, the third token triggers the RuleException.
        while (i.hasNext()) {
            Token t = i.next();

            boolean isRemoveOption = t.isOption();
            if (guards != null) {
                if (isRemoveOption) {
                    continue;
                }
                isRemoveOption = removeOption.matches(t.getText());
            }
            if (isRemoveOption) {
                throw new RuleException(String.format(messages[0], removeOption.getName()));
            }
            if (guards == null) {
                return;
            }
        }
    }

    private static final String[] messages;

    // decodes the message table
    static {
        // The decoding uses length-prefixed chunks, starting at 61 chars, with each char XORed by
        // position mod 7. It stops once a chunk ends at or past index 93.
        String[] ss = new String[2];
        String data = "";
        int length = '=';
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + length;
            char ac[] = data.substring(start, end).toCharArray();
            for (int l = 0; l < ac.length; l++) {
                char c = ac[l];
                switch (l % 7) {
                    case 0:
                        c = (char) (c ^ 0x61 ^ 0x2f);
                        break;

                    case 1:
                        c = (char) (c ^ 0x61 ^ 0x42);
                        break;

                    case 2:
                        c = (char) (c ^ 0x61 ^ 0x1a);
                        break;

                    case 3:
                        c = (char) (c ^ 0x61 ^ 0x55);
                        break;

                    case 4:
                        c = (char) (c ^ 0x61 ^ 0x1d);
                        break;

                    case 5:
                        c = (char) (c ^ 0x61 ^ 0x65);
                        break;

                    default:
                        c = (char) (c ^ 0x61 ^ 0x37);
                        break;
                }
                ac[l] = c;
            }
            ss[index++] = (new String(ac)).intern();
            if (end >= 93) {
                break;
            }
            length = data.charAt(end);
            start = end + 1;
        }
        messages = ss;
    }

}
