/*
 * Searches the argument tokens for a Property's name and assigns the property the token that
 * follows it. Tokens reporting isOption are skipped, and the first remaining token whose text
 * equals the name is used. The token after it is parsed into the property, and then both tokens
 * are consumed. If the name is never found, or it is the last token, a required property makes
 * handle throw a RuleException, while an optional one is left unchanged.
 */
package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

import java.util.Iterator;

public class PropertySetHandler implements Handler {

    @Override
    public void handle(Rule rule, Tokens tokens) throws RuleException {

        Property p = (Property) rule;
        Preconditions[] guards = Property.getGuards();
        String optionName = p.getName();
        Iterator<Token> i = tokens.iterator();
        while (i.hasNext()) {
            Token t = i.next();
            if (guards == null) {
                return;
            }
            // A token reporting isOption is skipped, so the name is matched only against tokens
            // that do not report it.
            boolean flag = t.isOption();
            if (guards != null) {
                if (flag) {
                    continue;
                }
                flag = optionName.equals(t.getText());
            }
            if (guards == null || flag) {
                boolean hasValue = false;
                if (guards != null) {
                    // The value must be the very next token. If the name is the last token there
                    // is none, so the loop ends and control falls through to checkRequired.
                    hasValue = i.hasNext();
                }
                Token nextToken;
                if (hasValue) {
                    nextToken = i.next();
                    // A value token that itself reports isOption is rejected: handle throws
                    // instead of taking that token as the value.
                    checkItemNotSet(p, nextToken);
                    applyValue(p, nextToken.getText());
                    // Tokens are consumed only after parsing succeeds, so a failed parse leaves
                    // both tokens unconsumed.
                    t.consume();
                    nextToken.consume();
                    return;
                }
            }
            if (guards == null) {
                break;
            }
        }

        checkRequired(p);
    }

    private void checkItemNotSet(Property p, Token nextToken) throws RuleException {
        boolean hasOptionSet = nextToken.isOption();
        if (hasOptionSet) {
            throw new RuleException(String.format(messages[1], p.getName()));
        }
    }

    private void applyValue(Property p, String tokenText) throws RuleException {
        try {
            p.setFromString(tokenText);
        } catch (Exception invalidFormat) {
            throw new RuleException(String.format(messages[2], p.getName()));
        }
    }

    /**
     * This is reached only when no name/value pair was applied, and an optional property keeps
     * whatever value it already had.
     */
    private void checkRequired(Property p) throws RuleException {
        if (p.isRequired()) {
            throw new RuleException(String.format(messages[0], p.getName()));
        }
    }

    private static final String[] messages;

    // decodes the message table
    static {
        // The decoding works like the other tables here: length-prefixed chunks starting at 31
        // chars, each char XORed by position mod 7, stopping once a chunk ends at or past index
        // 111.
        String[] ss = new String[3];
        String data = "";
        int length = '\u001f';
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + length;
            char ac[] = data.substring(start, end).toCharArray();
            for (int k = 0; k < ac.length; k++) {
                char c = ac[k];
                switch (k % 7) {
                    case 0:
                        c = (char) (c ^ 0x25 ^ 0x70);
                        break;

                    case 1:
                        c = (char) (c ^ 0x25 ^ 0x32);
                        break;

                    case 2:
                        c = (char) (c ^ 0x25 ^ 0x61);
                        break;

                    case 3:
                        c = (char) (c ^ 0x25 ^ 0x46);
                        break;

                    case 4:
                        c = (char) (c ^ 0x25 ^ 0x1);
                        break;

                    case 5:
                        c = (char) (c ^ 0x25 ^ 0x5);
                        break;

                    default:
                        c = (char) (c ^ 0x25 ^ 0x9);
                        break;
                }
                ac[k] = c;
            }
            ss[index++] = (new String(ac)).intern();
            if (end >= 111) {
                break;
            }
            length = data.charAt(end);
            start = end + 1;
        }
        messages = ss;
    }
}
