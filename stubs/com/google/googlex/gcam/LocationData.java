// Stand-in for the host's native location record of a shot.
package com.google.googlex.gcam;

public class LocationData {
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;
    public long timestampSeconds;
    public String processingMethod;

    public void a(double latitude) {
        this.latitude = latitude;
    }

    public void b(double longitude) {
        this.longitude = longitude;
    }

    public void c(double altitude) {
        this.altitude = altitude;
    }

    public void d(double accuracy) {
        this.accuracy = accuracy;
    }

    public void a(long timestampSeconds) {
        this.timestampSeconds = timestampSeconds;
    }

    public void a(String processingMethod) {
        this.processingMethod = processingMethod;
    }
}
