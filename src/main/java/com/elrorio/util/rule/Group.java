/*
 * Bundles rules into one: the group is active while any member is active, and deactivating it
 * deactivates every member in order; an empty group is never active.
 */
package com.elrorio.util.rule;

/**
 * Rules that are applied together to one request.
 */
public class Group implements Rule {
    private final Rule[] rules;

    public Group(Rule... rules) {
        this.rules = rules;
    }

    public Rule[] getRules() {
        return rules;
    }

    @Override
    public boolean isActive() {
        for (Rule rule : rules) {
            if (rule.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deactivate() {
        for (Rule rule : rules) {
            rule.deactivate();
        }
    }
}
