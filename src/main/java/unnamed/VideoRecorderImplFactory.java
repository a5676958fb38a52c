/*
 * Builds a VideoRecorderImpl on each get. The delegate provider is passed through unresolved, so
 * the recorder can fetch a new delegate on every configure, while the session tracer is resolved
 * once here.
 */
package unnamed;

public final class VideoRecorderImplFactory implements InstanceFactory
{
    private final Provider2 delegateProvider;
    private final Provider2 sessionTracerProvider;

    public VideoRecorderImplFactory(Provider2 delegateProvider, Provider2 sessionTracerProvider)
    {
        this.delegateProvider = delegateProvider;
        this.sessionTracerProvider = sessionTracerProvider;
    }

    @Override
    public final Object get()
    {
        Provider2 delegateProvider = this.delegateProvider;
        SessionTracer sessionTracer = (SessionTracer)sessionTracerProvider.get();
        return new VideoRecorderImpl(delegateProvider, sessionTracer);
    }
}
