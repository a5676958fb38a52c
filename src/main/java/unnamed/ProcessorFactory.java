/*
 * Stateless singleton whose createProcessor wraps each config in a new DefaultProcessor.
 */
package unnamed;

public final class ProcessorFactory {
    static final ProcessorFactory INSTANCE;

    private ProcessorFactory() {
    }

    public final Processor createProcessor(final ProcessorConfig processorConfig) {
        return new DefaultProcessor(processorConfig);
    }

    static {
        INSTANCE = new ProcessorFactory();
    }
}
