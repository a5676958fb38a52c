/*
 * A VideoRecorder that forwards each call to a RecorderDelegate, which is replaced on every
 * configure. configure must run first, because every other call except close requires a delegate
 * and checks it with Preconditions.checkNotNull. Reconfiguring closes the old delegate, takes a
 * new one from the provider, configures it, and begins a capture-session trace attached to this
 * recorder.
 */
package unnamed;

import android.view.Surface;

final class VideoRecorderImpl implements VideoRecorder
{
    private RecorderDelegate delegate;
    private final Provider2 delegateProvider;
    private final SessionTracer sessionTracer;

    public VideoRecorderImpl(Provider2 delegateProvider, SessionTracer sessionTracer)
    {
        this.delegateProvider = delegateProvider;
        this.sessionTracer = sessionTracer;
    }

    @Override
    public final CaptureTask capture(CaptureRequest request)
    {
        RecorderDelegate delegate = this.delegate;
        Preconditions.checkNotNull(delegate);
        return delegate.capture(request);
    }

    @Override
    public final AsyncResult scheduleFrame(FrameTimestamp frameTimestamp)
    {
        RecorderDelegate delegate = this.delegate;
        Preconditions.checkNotNull(delegate);
        return delegate.scheduleFrame(frameTimestamp);
    }

    @Override
    public final void start()
    {
        RecorderDelegate delegate = this.delegate;
        Preconditions.checkNotNull(delegate);
        delegate.start();
    }

    @Override
    public final void configure(SessionConfig config, Surface previewSurface, Surface recordSurface)
    {
        // Each configure takes a new delegate from the provider. The previous delegate is closed
        // before it is replaced.
        RecorderDelegate previous = this.delegate;
        if(previous != null)
            previous.close();
        // The provider field is cast to RecorderDelegateProvider for a typed get, and a new
        // delegate is obtained on each call.
        this.delegate = ((RecorderDelegateProvider)delegateProvider).get();
        RecorderDelegate delegate = this.delegate;
        delegate.configure(config, previewSurface, recordSurface);
        // Tracing begins only after the new delegate has been configured without throwing.
        sessionTracer.begin(SessionEvent.CAPTURE_SESSION).attach(this);
    }

    @Override
    public final void setOverrides(Maybe bitrate, Maybe frameRate)
    {
        RecorderDelegate delegate = this.delegate;
        Preconditions.checkNotNull(delegate);
        delegate.setOverrides(bitrate, frameRate);
        FutureUtils.immediateFuture(null);
    }

    @Override
    public final void stop()
    {
        RecorderDelegate delegate = this.delegate;
        Preconditions.checkNotNull(delegate);
        delegate.stop();
    }

    @Override
    public final void close()
    {
        RecorderDelegate delegate = this.delegate;
        // close is the only method that accepts a recorder that was never configured; in that case
        // it does nothing.
        if(delegate != null)
            delegate.close();
    }
}
