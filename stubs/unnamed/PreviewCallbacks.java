// Stand-in for the host's callbacks of the preview pipeline.
package unnamed;

public class PreviewCallbacks {
}
