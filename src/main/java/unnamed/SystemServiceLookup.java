/*
 * Wraps a Context so that a failing system service lookup by name surfaces as an unchecked
 * exception.
 */
package unnamed;

import android.content.Context;

final class SystemServiceLookup {

    private final Context context;

    
    public SystemServiceLookup(Context context) {
        this.context = context;
    }

    public Object getService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Exception e) {
            // Any exception from getSystemService is rethrown as a RuntimeException whose message
            // ends with the service name; a null return passes through unchanged.
            throw new RuntimeException((name.length() != 0) ? "Unable to create or provide ".concat(name) : new String("Unable to create or provide "));
        }
    }
}
