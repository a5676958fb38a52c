// Stand-in for the host's lifetime of a capture pipeline.
package unnamed;

public class PipelineLifetime {
}
