// Stand-in for the host's share-panel statechart: it holds the parts its states read, and each of
// its events stops the current state and starts the one the event leads to. An event raised while
// another is handled is posted to its handler, so it is handled after that one is done.
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Handler;

public class UiStatechart {
    public static final String TAG = Logger3.createTag("UiStatechart");

    public final Context context;
    public final Resources resources;
    public final Handler handler;
    public final ShareReporter reporter;
    public final PreviewLayoutHelper uiHelper;
    public final ReviewCallbacks uiCallbacks;
    public final ThumbnailSource thumbnailSource;
    public final ShareTargetResolver targetResolver;
    public final ProcessingTracker processingTracker;
    public final Runnable timeoutRunnable = this::dismiss;
    public CaptureItem currentItem;
    public ResolveInfo pendingTarget;

    public ShareStateHandler hidden;
    public ShareStateHandler opening;
    public ShareStateHandler showing;
    public ShareStateHandler revealed;
    public ShareStateHandler restoring;
    public ShareStateHandler processing;
    public ShareStateHandler state;
    private boolean handling;

    public UiStatechart(Context context, Handler handler, ShareReporter reporter, PreviewLayoutHelper uiHelper,
            ReviewCallbacks uiCallbacks, ThumbnailSource thumbnailSource, ShareTargetResolver targetResolver,
            ProcessingTracker processingTracker) {
        this.context = context;
        this.resources = context.getResources();
        this.handler = handler;
        this.reporter = reporter;
        this.uiHelper = uiHelper;
        this.uiCallbacks = uiCallbacks;
        this.thumbnailSource = thumbnailSource;
        this.targetResolver = targetResolver;
        this.processingTracker = processingTracker;
    }

    private void handle(Runnable event) {
        if (handling) {
            handler.post(() -> handle(event));
            return;
        }
        handling = true;
        event.run();
        handling = false;
    }

    public void moveTo(ShareStateHandler next) {
        if (state != null) {
            state.onStop();
        }
        state = next;
        next.onStart();
    }

    /** The handle pops up: a report session starts with it. */
    public void revealHandle() {
        handle(() -> {
            reporter.begin();
            reporter.recordTiming(ShareTiming.POPUP_SHARE_HANDLE);
            moveTo(revealed);
        });
    }

    /** The current state takes the open event; the panel then opens, or shows once it is filled. */
    public void open() {
        handle(() -> {
            ShareStateHandler current = state;
            current.onOpen();
            moveTo(current == opening ? showing : opening);
        });
    }

    public void startProcessing() {
        handle(() -> moveTo(processing));
    }

    public void dismiss() {
        handle(() -> moveTo(hidden));
    }

    public void reset() {
        handle(() -> moveTo(restoring));
    }

    /** The review callbacks each review event is relayed to, in order. */
    public final java.util.List callbacks = new java.util.ArrayList();

    /** The part suspended while the review UI shows and resumed when it is entered. */
    public final UiCoordinator coordinator = new UiCoordinator();

    /** The capture mode setting the statechart hears, and the listener it registered there. */
    public BooleanFlag gcaMode;
    public ResultCallback gcaModeListener;
}
