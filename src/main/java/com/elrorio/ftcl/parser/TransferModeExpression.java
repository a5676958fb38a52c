/*
 * Wraps a ConcatExpression whose string result is turned into a TransferMode, and dispatches
 * itself to a TransferModeExpressionVisitor. evaluateMode first evaluates the operand against a
 * Command2, then passes the text to TransferMode.modeFor, so every failure reaches the caller as
 * an ErrorWrapper. toString prepends a static prefix that the static block builds once when the
 * class is initialized.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.filetransfer.TransferMode;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.util.Preconditions;

public class TransferModeExpression extends Visitable<TransferModeExpressionVisitor> {

    /**
     * Public and final; visitors can read it, but it can't be reassigned after construction.
     */
    public final ConcatExpression operand;

    public TransferModeExpression(ConcatExpression operand) {
        // The operand passes through Preconditions.checkNotNull before it is stored.
        Preconditions.checkNotNull(operand);
        this.operand = operand;
    }

    public TransferMode evaluateMode(Command2 command) throws ErrorWrapper {
        // Evaluated outside the try block, so an ErrorWrapper from the operand propagates as it is
        // and is never wrapped a second time.
        String mode = operand.evaluate(command);
        try {
            return TransferMode.modeFor(mode);
        } catch (Exception exc) {
            throw new ErrorWrapper(exc);
        }
    }

    @Override
    public void accept(TransferModeExpressionVisitor visitor) throws Exception {
        // Passes this node to the visitor's visit; any visitor exception propagates unchanged.
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return prefix + operand + "";
    }

    /**
     * Final and assigned once in the static block, before any toString call.
     */
    private static final String prefix;

    // Decodes the obfuscated string constant
    static {
        char[] ar = "".toCharArray();
        int n = ar.length;
        for (int z = 0; n > z; ++z) {
            char the = ar[z];
            // Keys cycle every 7 characters; with no case 6, positions 6, 13 and so on keep the
            // default.
            int align = z % 7;
            int thereshould = 28;

            switch (align) {
                case 0:
                    thereshould = 74;
                    break;
                case 1:
                    thereshould = 48;
                    break;
                case 2:
                    thereshould = 26;
                    break;
                case 3:
                    thereshould = 84;
                    break;
                case 4:
                    thereshould = 11;
                    break;
                case 5:
                    thereshould = 79;
                    break;
            }
            // Each character is XORed in place with its position's key combined with a fixed
            // constant.
            int be = (char) (thereshould ^ 30);
            ar[z] = (char) (the ^ be);
        }
        prefix = new String(ar).intern();
    }
}
