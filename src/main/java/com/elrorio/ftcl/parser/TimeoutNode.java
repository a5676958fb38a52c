/*
 * Holds an integer expression counted in seconds and converts its result into a Time against a
 * Command2. accept dispatches to a TimeoutNodeVisitor, and toString labels the expression's text.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.ftcl.arguments.ErrorWrapper;
import com.elrorio.ftcl.arguments.IntegerExpression;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Time;

public class TimeoutNode extends Visitable<TimeoutNodeVisitor> {
    public final IntegerExpression seconds;

    public TimeoutNode(IntegerExpression seconds) {
        Preconditions.checkNotNull(seconds);
        this.seconds = seconds;
    }

    public Time evaluateTime(Command2 command) throws ErrorWrapper {
        // Narrows the evaluated number with intValue() before building the Time; an expression
        // yielding 15 gives Time.seconds(15), and errors surface as ErrorWrapper.
        return Time.seconds(seconds.evaluate(command).intValue());
    }

    @Override
    public void accept(TimeoutNodeVisitor visitor) throws Exception {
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
            // Each character is XORed with one of seven index-based values and then a fixed
            // constant.
            chars[index] = ((char) (c ^ (i == 0 ? 112 : i == 1 ? 75 : i == 2 ? 75 : i == 3 ? 75 : i == 4 ? 3 : i == 5 ? 35 : 31) ^ 0x5a));
        }
        prefix = new String(chars).intern();
    }
}
