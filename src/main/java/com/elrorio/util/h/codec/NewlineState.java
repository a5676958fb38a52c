package com.elrorio.util.h.codec;

/**
 * The state after an unescaped line break: the property is complete.
 */
class NewlineState implements PropertyCharState {
    @Override
    public PropertyCharState accept(char c, StringBuffer sb) {
        return this;
    }

    @Override
    public boolean shouldContinue() {
        return false;
    }
}
