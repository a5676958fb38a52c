/*
 * Token that holds one non-null text argument; a visitor walking a token stream hands it to
 * visitText, and its string form is the argument after a fixed prefix.
 */
package com.elrorio.ftcl.arguments;

import com.elrorio.util.Preconditions;
import com.elrorio.util.fsm.Token;
import com.elrorio.util.fsm.TokenStream;

public class ProtocolArgument extends Token<EndVisitor> {

    private static final String prefix = "".intern();

    public final String argument;

    public ProtocolArgument(String argument) {
        Preconditions.checkNotNull((Object) argument);
        this.argument = argument;
    }

    @Override
    public void accept(EndVisitor visitor, TokenStream output) {
        visitor.visitText(this, output);
    }

    @Override
    public String toString() {
        return prefix + argument + "";
    }
}
