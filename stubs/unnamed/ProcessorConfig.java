// Stand-in for the host's configuration of a processor.
package unnamed;

public class ProcessorConfig {
}
