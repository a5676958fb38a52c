// Stand-in for the host's native bindings: each setter writes the value into the Java object.
package com.google.googlex.gcam;

public final class GcamModuleJNI {

    private GcamModuleJNI() {}

    /**
     * Pointer arguments are ignored here: each setter stores the value in a Java field, whereas
     * the native binding writes it into the struct the pointer addresses.
     */
    public static void ExifMetadata_static_metadata_set(long pointer, ExifMetadata exif, long valuePointer, StaticMetadata value) {
        exif.staticMetadata = value;
    }

    public static void ExifMetadata_frame_metadata_set(long pointer, ExifMetadata exif, long valuePointer, FrameMetadata value) {
        exif.frameMetadata = value;
    }

    public static long SpatialGainMap_gain_map(long pointer, SpatialGainMap gainMap) {
        return gainMap.a;
    }

    public static void ExifMetadata_gain_map_rggb_set(long pointer, ExifMetadata exif, long valuePointer, InterleavedImageF value) {
        exif.gainMapRggb = value;
    }

    public static void ExifMetadata_client_exif_set(long pointer, ExifMetadata exif, long valuePointer, ClientExifMetadata value) {
        exif.clientExif = value;
    }

    public static void ExifMetadata_exposure_compensation_set(long pointer, ExifMetadata exif, float value) {
        exif.exposureCompensation = value;
    }

    public static void ExifMetadata_image_rotation_set(long pointer, ExifMetadata exif, int value) {
        exif.imageRotation = value;
    }

    public static void ExifMetadata_wb_mode_set(long pointer, ExifMetadata exif, int value) {
        exif.wbMode = value;
    }

    public static void ExifMetadata_flash_mode_set(long pointer, ExifMetadata exif, int value) {
        exif.flashMode = value;
    }

    public static void ExifMetadata_software_suffix_set(long pointer, ExifMetadata exif, String value) {
        exif.softwareSuffix = value;
    }
}
