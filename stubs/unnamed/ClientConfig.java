// Stand-in for the lens library's client configuration: view parameters and host options.
package unnamed;

public class ClientConfig extends ViewParams {
    public Object options;
}
