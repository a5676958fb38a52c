/*
 * Checked, message-only exception that rule handlers throw when applying a rule fails.
 */
package com.elrorio.util.rule;

public class RuleException extends Exception {
    public RuleException(String message) {
        super(message);
    }
}
