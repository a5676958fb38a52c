// Stand-in for the host's native EXIF values supplied by the app (the location).
package com.google.googlex.gcam;

public class ClientExifMetadata {
    public long a;
    public LocationData locationData;

    public void a(LocationData locationData) {
        this.locationData = locationData;
    }

    public static long a(ClientExifMetadata clientExifMetadata) {
        return clientExifMetadata == null ? 0 : clientExifMetadata.a;
    }
}
