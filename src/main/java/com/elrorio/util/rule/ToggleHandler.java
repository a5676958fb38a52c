/*
 * Activates a ToggleOption when its name appears among the argument tokens. Tokens reporting
 * isOption are skipped. The first remaining token whose text equals the option's name is consumed
 * and the option is activated; any later occurrences are left untouched. If no token matches, a
 * required toggle makes handle throw a RuleException, while an optional one keeps its current
 * state.
 */
package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

import java.util.Iterator;

public class ToggleHandler implements Handler {

    @Override
    public void handle(Rule rule, Tokens tokens) throws RuleException {
        ToggleOption toggleOption = (ToggleOption) rule;
        Preconditions[] guards = Property.getGuards();
        String optionName = toggleOption.getName();
        Iterator<Token> i = tokens.iterator();
        while (i.hasNext()) {
            Token t = i.next();
            // Property.getGuards triggers Property's static initializer, which sets guards to a
            // non-null array. This branch is therefore taken only after setGuards(null) has been
            // called.
            if (guards == null) {
                return;
            }
            boolean flag = t.isOption();
            if (guards != null) {
                if (flag) {
                    continue;
                }
                flag = optionName.equals(t.getText());
            }
            if (guards == null || flag) {
                // This handler only ever sets the option active; only the option's deactivate
                // clears it again.
                toggleOption.activate();
                t.consume();
                return;
            }
        }
        checkRequired(toggleOption);
    }

    private void checkRequired(ToggleOption toggleOption) throws RuleException {
        if (toggleOption.isRequired()) {
            // String.format inserts the option's name into the decoded message.
            throw new RuleException(String.format(message, toggleOption.getName()));
        }
    }

    private static final String message;

    // decodes the message
    static {
        // Each char of the literal is XORed with a key chosen by its position mod 7, and the
        // single result is interned.
        char[] arr = "".toCharArray();
        for (int i = 0; i < arr.length; i++) {
            char c = arr[i];
            switch (i % 7) {
                case 0:
                    c = (char) (c ^ 0x66 ^ 0x47);
                    break;

                case 1:
                    c = (char) (c ^ 0x66 ^ 0x2f);
                    break;

                case 2:
                    c = (char) (c ^ 0x66 ^ 0x71);
                    break;

                case 3:
                    c = (char) (c ^ 0x66 ^ 0x24);
                    break;

                case 4:
                    c = (char) (c ^ 0x66 ^ 0x67);
                    break;

                case 5:
                    c = (char) (c ^ 0x66 ^ 0x4c);
                    break;

                default:
                    c = (char) (c ^ 0x66 ^ 0x62);
                    break;
            }
            arr[i] = c;
        }

        message = (new String(arr)).intern();
    }
}
