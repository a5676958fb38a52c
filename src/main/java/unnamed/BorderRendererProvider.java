/*
 * Factory that builds a new BorderRenderer on every get call, taking its RenderParams from the
 * injected provider each time.
 */
package unnamed;

public final class BorderRendererProvider implements Factory {
   private final Provider2 paramsProvider;

   public BorderRendererProvider(Provider2 paramsProvider) {
      this.paramsProvider = paramsProvider;
   }

   @Override
   public final Object get() {
      BorderRenderer renderer = new BorderRenderer((RenderParams)this.paramsProvider.get());
      return renderer;
   }
}
