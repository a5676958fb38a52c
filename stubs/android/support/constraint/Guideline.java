// Stand-in for the constraint layout library's Guideline: an invisible view a layout lines up
// against.
package android.support.constraint;

import android.content.Context;
import android.view.View;

public class Guideline extends View {
    public Guideline(Context context) {
        super(context);
    }
}
