// Stand-in for the host's application identity kept by StartupMeasure.
package unnamed;

public final class AppIdentity {

    public String name;
}
