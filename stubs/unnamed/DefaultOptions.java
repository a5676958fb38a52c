// Stand-in for the host's stateless module instance that ModuleHolder shares: it holds nothing.
package unnamed;

public class DefaultOptions {
}
