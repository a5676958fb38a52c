package com.elrorio.util.h.codec;

/**
 * The state after a backslash: a line break continues the property on the next
 * line, any other character is taken as it is.
 */
class EscapeState implements PropertyCharState {
    final PropertiesCodec owner;

    EscapeState(PropertiesCodec owner) {
        this.owner = owner;
    }

    @Override
    public PropertyCharState accept(char c, StringBuffer sb) {
        if (c == '\r') {
            return this;
        }
        if (c != '\n') {
            sb.append(c);
        }
        return PropertiesCodec.getDefaultState(owner);
    }

    @Override
    public boolean shouldContinue() {
        return true;
    }
}
