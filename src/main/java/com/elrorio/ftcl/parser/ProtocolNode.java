/*
 * Evaluates a concatenation expression to text and resolves that text to a Protocol through
 * Protocol.protocolFor. Any exception from the lookup is turned into an ErrorWrapper, so callers
 * see one checked error type. accept dispatches to a ProtocolNodeVisitor.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.filetransfer.Protocol;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class ProtocolNode extends Visitable<ProtocolNodeVisitor> {
    public final ConcatExpression source;

    public ProtocolNode(ConcatExpression source) {
        Preconditions.checkNotNull(source);
        this.source = source;
    }

    public Protocol evaluate(Command2 command) throws ErrorWrapper {
        // Evaluated outside the try, so an ErrorWrapper from the expression propagates as-is
        // instead of being wrapped a second time.
        String value = source.evaluate(command);
        try {
            return Protocol.protocolFor(value);
        } catch (Exception e) {
            throw new ErrorWrapper(e);
        }
    }

    @Override
    public void accept(ProtocolNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + source + "");
    }

    private static final String prefix;

    // Decodes the label used by toString.
    static {
        char[] chars;
        int length;
        int index;
        chars = "".toCharArray();
        length = chars.length;
        index = 0;
        for (; length > index; index++) {
            char c = chars[index];
            int i = index % 7;
            // The key cycles every 7 characters and is combined with a second fixed constant.
            chars[index] = ((char) (c ^ (i == 0 ? 123 : i == 1 ? 56 : i == 2 ? 8 : i == 3 ? 39 : i == 4 ? 95 : i == 5 ? 120 : 96) ^ 0x3b));
        }
        prefix = new String(chars).intern();
    }
}
