/*
 * Assigns transition names to paired views: for each index below count, it sets sourceNames[i] on
 * sourceViews[i] and targetNames[i] on targetViews[i].
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

final class ViewTransitionRunnable implements Runnable {
    final int count;
    final ArrayList sourceViews;
    final ArrayList sourceNames;
    final ArrayList targetViews;
    final ArrayList targetNames;

    public ViewTransitionRunnable(int count, ArrayList sourceViews, ArrayList sourceNames, ArrayList targetViews, ArrayList targetNames) {
        this.count = count;
        this.sourceViews = sourceViews;
        this.sourceNames = sourceNames;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public final void run() {
        // All four lists need at least count elements, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            ViewTransitionUtils.setTransitionName((View) sourceViews.get(i), (String) sourceNames.get(i));
            ViewTransitionUtils.setTransitionName((View) targetViews.get(i), (String) targetNames.get(i));
        }
    }
}
