/*
 * Assembles an ImaxRenderer by resolving each of its dependencies on every get call, so each call
 * yields a new renderer with its own GL state, preview texture and surface future.
 */
package unnamed;

public final class ImaxRendererProvider
    extends Object
    implements Factory {
  /**
   * Each field supplies one input for building the renderer. The order in which the seven renderer
   * arguments are passed fixes the order in which ImaxRenderer draws, resizes and releases them.
   */
  private final Provider2 previewPipelineProvider;
  private final Provider2 previewCallbacksProvider;
  private final Provider2 cameraSpecsProvider;
  private final Provider2 cameraStateProvider;
  private final Provider2 activityContextFactoryProvider;
  private final Provider2 renderParamsProvider;
  private final Provider2 borderRendererProvider;
  private final Provider2 textRendererFactoryProvider;
  private final Provider2 progressRendererFactoryProvider;
  private final Provider2 overlayRendererProvider;
  private final Provider2 gridRendererFactoryProvider;
  private final Provider2 shapeRendererFactoryProvider;
  private final Provider2 lineRendererFactoryProvider;
  private final Provider2 capabilitiesProvider;
  
  /**
   * Only stores the fourteen providers; nothing is resolved until get runs.
   */
  public ImaxRendererProvider(Provider2 previewPipelineProvider, Provider2 previewCallbacksProvider, Provider2 cameraSpecsProvider, Provider2 cameraStateProvider, Provider2 activityContextFactoryProvider, Provider2 renderParamsProvider, Provider2 borderRendererProvider, Provider2 textRendererFactoryProvider, Provider2 progressRendererFactoryProvider, Provider2 overlayRendererProvider, Provider2 gridRendererFactoryProvider, Provider2 shapeRendererFactoryProvider, Provider2 lineRendererFactoryProvider, Provider2 capabilitiesProvider) {
    this.previewPipelineProvider = previewPipelineProvider;
    this.previewCallbacksProvider = previewCallbacksProvider;
    this.cameraSpecsProvider = cameraSpecsProvider;
    this.cameraStateProvider = cameraStateProvider;
    this.activityContextFactoryProvider = activityContextFactoryProvider;
    this.renderParamsProvider = renderParamsProvider;
    this.borderRendererProvider = borderRendererProvider;
    this.textRendererFactoryProvider = textRendererFactoryProvider;
    this.progressRendererFactoryProvider = progressRendererFactoryProvider;
    this.overlayRendererProvider = overlayRendererProvider;
    this.gridRendererFactoryProvider = gridRendererFactoryProvider;
    this.shapeRendererFactoryProvider = shapeRendererFactoryProvider;
    this.lineRendererFactoryProvider = lineRendererFactoryProvider;
    this.capabilitiesProvider = capabilitiesProvider;
  }
  
  @Override
  public final Object get() {
    PreviewPipeline previewPipeline = ((PreviewPipeline) previewPipelineProvider.get());
    PreviewCallbacks previewCallbacks = ((PreviewCallbacks) previewCallbacksProvider.get());
    CameraSpecs cameraSpecs = ((CameraSpecs) cameraSpecsProvider.get());
    CameraState cameraState = ((CameraState) cameraStateProvider.get());
    ((ActivityContextFactory) activityContextFactoryProvider).get();
    RenderParams renderParams = ((RenderParams) renderParamsProvider.get());
    BorderRenderer borderRenderer = ((BorderRenderer) borderRendererProvider.get());
    // The text, progress, grid, shape and line entries are cast to their factory types and asked
    // directly rather than through Provider2.get. Those fields must therefore hold factory
    // instances, or the cast throws ClassCastException.
    TextRenderer textRenderer = ((TextRendererFactory) textRendererFactoryProvider).get();
    ProgressRenderer progressRenderer = ((ProgressRendererFactory) progressRendererFactoryProvider).get();
    OverlayRenderer overlayRenderer = ((OverlayRenderer) overlayRendererProvider.get());
    GridRenderer gridRenderer = ((GridRendererFactory) gridRendererFactoryProvider).get();
    ShapeRenderer shapeRenderer = ((ShapeRendererFactory) shapeRendererFactoryProvider).get();
    LineRenderer lineRenderer = ((LineRendererFactory) lineRendererFactoryProvider).get();
    Capabilities capabilities = ((Capabilities) capabilitiesProvider.get());
    // Arguments follow ImaxRenderer's constructor order. The last seven are added to its renderer
    // list in this sequence, which becomes their draw order over the camera frame.
    Object renderer = new ImaxRenderer(previewPipeline, previewCallbacks, cameraSpecs, cameraState, renderParams, borderRenderer, textRenderer, progressRenderer, overlayRenderer, gridRenderer, shapeRenderer, lineRenderer);
    return renderer;
  }
}
