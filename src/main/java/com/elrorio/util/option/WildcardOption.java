/*
 * An option that accepts any token, so it takes the first unconsumed token when scanning or
 * whatever token sits at its priority position. The two-argument constructor always makes it
 * required, and in mode 0 a required one prints as "<name>".
 */
package com.elrorio.util.option;

public class WildcardOption extends BaseOption {

    public WildcardOption(String wildcard, int priority) {
        super(wildcard, true, priority);
    }

    public WildcardOption(String name, boolean required, int priority) {
        super(name, required, priority);
    }

    @Override
    protected boolean accepts(String name) {
        return true;
    }

    @Override
    protected String describe() {
        boolean b = probe() != 0;
        return b && required ? "<" + name + ">" : super.describe();
    }

}
