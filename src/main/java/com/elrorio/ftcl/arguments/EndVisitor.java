package com.elrorio.ftcl.arguments;

import com.elrorio.util.fsm.TokenStream;

/**
 * A state taking text handed back by a marker that did not match.
 */
public interface EndVisitor {
    void visitText(ProtocolArgument input, TokenStream output);
}
