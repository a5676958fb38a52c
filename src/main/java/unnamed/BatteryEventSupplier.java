/*
 * Supplies a BatteryEvent on demand through its single supply method.
 */
package unnamed;

public interface BatteryEventSupplier {
  BatteryEvent supply();
}
