/*
 * Applies a group by handing each member, in order, to a new handler chosen by its type; nested
 * groups recurse through this handler, other unknown kinds go to RemoveHandler, and a
 * RuleException stops the remaining members.
 */
package com.elrorio.util.rule;

/**
 * Hands each rule of a group to the handler of its kind.
 */
public class GroupHandler implements Handler {
    @Override
    public void handle(Rule rule, Tokens tokens) throws RuleException {
        for (Rule member : ((Group) rule).getRules()) {
            handlerFor(member).handle(member, tokens);
        }
    }

    private Handler handlerFor(Rule rule) {
        if (rule instanceof ToggleOption) {
            return new ToggleHandler();
        }
        if (rule instanceof Property) {
            return new PropertySetHandler();
        }
        if (rule instanceof Group) {
            return this;
        }
        return new RemoveHandler();
    }
}
