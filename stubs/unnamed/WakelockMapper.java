// Stand-in for the host's wakelock name mapping applied to battery statistics entries.
package unnamed;

public interface WakelockMapper {

    Object map(Object entry);
}
