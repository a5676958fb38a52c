package com.elrorio.util.rule;

/**
 * Applies one kind of rule to the tokens of a request.
 */
public interface Handler {
    void handle(Rule rule, Tokens tokens) throws RuleException;
}
