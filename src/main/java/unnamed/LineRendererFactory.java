/*
 * Builds a new LineRenderer on every get call, pulling params, motion source and capabilities
 * fresh from their providers and casting each to the type the constructor takes; a provider of the
 * wrong type fails with ClassCastException.
 */
package unnamed;

public final class LineRendererFactory implements Factory {
   private final Provider2 paramsProvider;
   private final Provider2 motionSourceProvider;
   private final Provider2 capabilitiesProvider;

   public LineRendererFactory(Provider2 paramsProvider, Provider2 motionSourceProvider, Provider2 capabilitiesProvider) {
      this.paramsProvider = paramsProvider;
      this.motionSourceProvider = motionSourceProvider;
      this.capabilitiesProvider = capabilitiesProvider;
   }

   @Override
   public final LineRenderer get() {
      return new LineRenderer((RenderParams)this.paramsProvider.get(), (MotionSource)this.motionSourceProvider.get(), (Capabilities)this.capabilitiesProvider.get());
   }
}
