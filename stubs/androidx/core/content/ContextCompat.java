package androidx.core.content;

import android.content.Context;

/** Stand-in for androidx.core's ContextCompat (served only as an AAR): the one call used. */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
