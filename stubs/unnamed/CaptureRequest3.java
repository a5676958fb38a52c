// Stand-in for the host's capture request handed to a ContextSessionHolder.
package unnamed;

public class CaptureRequest3 {
}
