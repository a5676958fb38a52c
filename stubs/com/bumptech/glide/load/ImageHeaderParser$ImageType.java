// Stand-in for Glide's image type, as read from an image's header.
package com.bumptech.glide.load;

public enum ImageHeaderParser$ImageType {
    GIF,
    JPEG,
    RAW,
    PNG_A,
    PNG,
    WEBP_A,
    WEBP,
    UNKNOWN
}
