// Stand-in for the host's executor that runs camera callbacks.
package unnamed;

public interface CameraExecutor extends java.util.concurrent.Executor {
}
