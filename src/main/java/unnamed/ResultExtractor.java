/*
 * Stateless singleton Transformer that unwraps an ImageProcessor input into its future.
 */
package unnamed;

final class ResultExtractor implements Transformer {
  static final Transformer INSTANCE = new ResultExtractor();

  private ResultExtractor() {
  }

  @Override
  public final ListenableFuture apply(Object input) {
    ImageProcessor result = (ImageProcessor) input;
    // A null input is rejected here, before the field is read.
    Preconditions.checkNotNull(result);
    return result.future;
  }
}
