/*
 * Bundles four providers into one immutable value and rejects a null provider at construction.
 * Each argument is checked just before it is stored, in declaration order, so the first null
 * decides the reported index. For example, a null sessionProvider after a non-null cameraProvider
 * throws NullPointerException with index 2, and no object is built.
 */
package unnamed;

/** Holds the providers passed to an AutoFactory-generated factory. */
@SuppressWarnings("all")
public final class CaptureParams {
  public final Provider2 cameraProvider;

  public final Provider2 sessionProvider;

  public final Provider2 imageProvider;

  public final Provider2 frameProvider;

  public CaptureParams(
      Provider2 cameraProvider,
      Provider2 sessionProvider,
      Provider2 imageProvider,
      Provider2 frameProvider) {
    checkArgumentNotNull(cameraProvider, 1);
    this.cameraProvider = cameraProvider;
    checkArgumentNotNull(sessionProvider, 2);
    this.sessionProvider = sessionProvider;
    checkArgumentNotNull(imageProvider, 3);
    this.imageProvider = imageProvider;
    checkArgumentNotNull(frameProvider, 4);
    this.frameProvider = frameProvider;
  }

  public static void checkArgumentNotNull(Object argument, int index) {
    if (argument == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
  }
}
