// Stand-in for the host's native EXIF metadata of one shot: the values its JNI setters write.
package com.google.googlex.gcam;

public class ExifMetadata {
    public long a;
    public StaticMetadata staticMetadata;
    public FrameMetadata frameMetadata;
    public InterleavedImageF gainMapRggb;
    public ClientExifMetadata clientExif;
    public float exposureCompensation;
    public int imageRotation;
    public int wbMode;
    public int flashMode;
    public String softwareSuffix;
}
