/*
 * FrameSource wrapper that forwards getFuture and release to a delegate. It wraps each delegate
 * session in a ThrottledSession together with this source and the result of oxz.f().
 */
package unnamed;

public final class ThrottledFrameSource implements FrameSource {
    public final EncoderState state;
    private final FrameSource delegate;

    public ThrottledFrameSource(EncoderState state, FrameSource delegate) {
        this.delegate = delegate;
        // The state is passed to nzd.a before it is stored. The delegate is stored without that
        // call.
        nzd.a(state);
        this.state = state;
    }

    @Override
    public final EncoderSession createSession() {
        EncoderSession session = this.delegate.createSession();
        return new ThrottledSession(this, oxz.f(), session);
    }

    @Override
    public final oxj getFuture() {
        return this.delegate.getFuture();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }
}
