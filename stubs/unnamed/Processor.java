// Stand-in for the host's processor made by the processor factory.
package unnamed;

public interface Processor {
}
