/*
 * Holds an integer expression counted in seconds and turns its result into a Time when evaluated
 * against a Command2. accept dispatches to a DelayNodeVisitor, and toString labels the expression
 * text.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

public class DelayNode extends Visitable<DelayNodeVisitor> {
    public final IntegerExpression seconds;

    public DelayNode(IntegerExpression seconds) {
        Preconditions.checkNotNull(seconds);
        this.seconds = seconds;
    }

    public Time evaluateTime(Command2 command) throws ErrorWrapper {
        // Narrows the evaluated number with intValue() before building the Time, so an expression
        // yielding 30 gives Time.seconds(30); evaluation errors come out as ErrorWrapper.
        return Time.seconds(seconds.evaluate(command).intValue());
    }

    @Override
    public void accept(DelayNodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return (prefix + seconds + "");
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
            // The key cycles every 7 characters by index and is combined with a second fixed
            // constant.
            chars[index] = ((char) (c ^ (i == 0 ? 14 : i == 1 ? 70 : i == 2 ? 54 : i == 3 ? 110 : i == 4 ? 119 : i == 5 ? 82 : 25) ^ 0x79));
        }
        prefix = new String(chars).intern();
    }
}
