/*
 * Wraps a concatenation expression whose evaluated text is mapped to an AftpSecurityMode through
 * modeFor, as a visitable node. toString puts a fixed prefix, built once in the static
 * initializer, before the operand.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.filetransfer.AftpSecurityMode;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class SecurityModeExpression extends Visitable<SecurityModeExpressionVisitor> {

    private static final String prefix;

    public final ConcatExpression operand;

    static {
        char[] chars = ""
                .toCharArray();
        // Builds the prefix by XOR-ing each character with a key picked by its position modulo 7.
        for (int index = 0; index < chars.length; index++) {
            int position = index % 7;
            chars[index] = (char) (chars[index] ^ ((position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 75 : 47 : 107 : 87 : 18 : 64 : 105) ^ 0x3d));
        }
        prefix = new String(chars).intern();
    }

    public SecurityModeExpression(ConcatExpression operand) {
        // A null operand is rejected here, so evaluate and toString never meet one.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    public AftpSecurityMode evaluate(Command2 command) throws ErrorWrapper {
        // Evaluated outside the try block, so an ErrorWrapper from the operand propagates
        // unchanged rather than being wrapped twice.
        String modeText = operand.evaluate(command);
        // Any exception from modeFor is wrapped in ErrorWrapper, so callers only handle one
        // checked type.
        try {
            return AftpSecurityMode.modeFor(modeText);
        } catch (Exception e) {
            throw new ErrorWrapper(e);
        }
    }

    @Override
    public void accept(SecurityModeExpressionVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }
}
