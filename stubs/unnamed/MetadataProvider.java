// Stand-in for the lens library's metadata lookup. The client's metadata is fixed; a host package
// describes itself in its application meta-data (absent when it has none).
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MetadataProvider {
    public static final int CLIENT_VERSION = 10;
    public static final int CLIENT_MIN_HOST_VERSION = 1;

    public static Maybe<ClientMetadata> clientMetadata(Context context) {
        return Maybe.of(new ClientMetadataImpl(CLIENT_VERSION, CLIENT_MIN_HOST_VERSION));
    }

    public static Maybe<HostMetadata> hostMetadata(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey("lensview.host_class")) {
                return Absent.INSTANCE;
            }
            return Maybe.of(new HostMetadata(metaData.getInt("lensview.version"),
                    metaData.getInt("lensview.min_client_version"), metaData.getString("lensview.host_class")));
        } catch (PackageManager.NameNotFoundException e) {
            return Absent.INSTANCE;
        }
    }
}
