// Stand-in for the host's activity type that ActivityCastFactory hands out.
package unnamed;

import android.app.Activity;

public class ScopedActivity extends Activity {
}
