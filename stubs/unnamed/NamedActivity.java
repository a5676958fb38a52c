// Stand-in for the host's activity that names itself for metrics.
package unnamed;

public interface NamedActivity {

    String getName();
}
