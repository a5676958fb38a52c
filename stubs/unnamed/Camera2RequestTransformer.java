// Stand-in for the host's transformer of camera capture requests.
package unnamed;

public interface Camera2RequestTransformer {
}
