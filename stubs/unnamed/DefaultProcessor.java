// Stand-in for the host's default processor: holds its configuration.
package unnamed;

public class DefaultProcessor implements Processor {
    public final ProcessorConfig config;

    public DefaultProcessor(ProcessorConfig config) {
        this.config = config;
    }
}
