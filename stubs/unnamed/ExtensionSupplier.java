// Stand-in for the host's supplier of a metric extension.
package unnamed;

public interface ExtensionSupplier {

    BatteryEvent supply();
}
