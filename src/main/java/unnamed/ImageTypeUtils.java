/*
 * Helpers that ask a list of header parsers, in order, until one gives a definite answer: an image
 * type, or an int where -1 means no answer. The stream-based variants wrap streams that cannot
 * mark so every parser can rewind. Other methods write burst-related XMP properties into metadata
 * and apply a fixed retry cap to a load target.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

public final class ImageTypeUtils {
  /**
   * Returns the first callback result other than -1, trying entries in list order; an empty list,
   * or all -1 results, gives -1. List elements must be ParserSource or the cast throws.
   */
  public static int indexOfFirstMatch(List list, TypeParser callback) throws IOException {
    int size = list.size();
    
    for (int index = 0; index < size; index++) {
      int result = callback.getOrientation((ParserSource) list.get(index));
      if (result != -1) {
        return result;
      }
    }
    
    return -1;
  }

  /**
   * Builds a fresh XmpMeta and fills it through writeBurstXmp; an XmpException surfaces as a
   * RuntimeException.
   */
  public static XmpMeta createBurstXmp(UUID uuid, boolean isPrimary, String deviceId, boolean hasDeliveryMode) {
    XmpMeta meta = XmpMetaFactory.create();
    writeBurstXmp(uuid, isPrimary, deviceId, hasDeliveryMode, meta);
    return meta;
  }

  /**
   * Same first-match walk with UNKNOWN as the miss value: results UNKNOWN then JPEG return JPEG,
   * and later parsers are never asked.
   */
  public static ImageHeaderParser$ImageType getImageType(List list, ImageTypeParser callback) throws IOException {
    int size = list.size();
    
    for (int i = 0; i < size; i++) {
      ImageHeaderParser$ImageType type = callback.getType((ParserSource) list.get(i));
      if (type != ImageHeaderParser$ImageType.UNKNOWN) {
        return type;
      }
    }
    
    return ImageHeaderParser$ImageType.UNKNOWN;
  }

  /**
   * A null stream yields UNKNOWN without consulting any parser.
   */
  public static ImageHeaderParser$ImageType getImageTypeFromStream(List list, InputStream stream, ArrayPool pool) throws IOException {
    if (stream == null) {
      return ImageHeaderParser$ImageType.UNKNOWN;
    }

    // Streams without mark support are wrapped in a pool-backed RewindableStream before marking.
    if (!stream.markSupported()) {
      stream = new RewindableStream(stream, pool);
    }
    // Mark limit (5 MB) so every parser can rewind the stream.
    stream.mark(5242880);

    // One reader over the marked stream is shared by every parser in the list.
    ImageTypeParser parser = new StreamReader(stream);
    return getImageType(list, parser);
  }

  /**
   * Registers both namespace prefixes first, then writes the same UUID string as CameraBurstID and
   * BurstID, so the two IDs always match.
   */
  public static void writeBurstXmp(UUID uuid, boolean isPrimary, String deviceId, boolean hasDeliveryMode, XmpMeta meta) {
    try {
      String GCREATIONS_NS = "http://ns.google.com/photos/1.0/creations/";
      String prefix1 = "GCreations";
      SchemaRegistry.registry.registerNamespace(GCREATIONS_NS, prefix1);
      
      String GCAMERA_NS = "http://ns.google.com/photos/1.0/camera/";
      String prefix2 = "GCamera";
      SchemaRegistry.registry.registerNamespace(GCAMERA_NS, prefix2);
      
      String uuidStr = uuid.toString();
      meta.setProperty(GCREATIONS_NS, "CameraBurstID", uuidStr);
      meta.setProperty(GCAMERA_NS, "BurstID", uuidStr);
      
      // Non-primary frames simply lack BurstPrimary; no "0" is written.
      if (isPrimary) {
        meta.setProperty(GCAMERA_NS, "BurstPrimary", "1");
      }
      
      // Appends one DisableAutoCreation array item per BurstKeys key.
      if (hasDeliveryMode) {
        for (String key : BurstKeys.keys) {
          // 512 marks the property as an array.
          PropertyOptions options = new PropertyOptions(512);
          PropertyOptions options2 = new PropertyOptions();
          meta.appendArrayItem(GCAMERA_NS, "DisableAutoCreation", options, key, options2);
        }
      }
      
      // Device metadata is added unless deviceId equals the NONE mode's name; a null deviceId is
      // not equal, so it is passed on.
      String noneMode = DeliveryMode.NONE.getName();
      boolean isNone = noneMode.equals(deviceId);
      if (!isNone) {
        XmpMetaFactory.addDeviceMetadata(meta, deviceId);
      }
      
    } catch (XmpException e) {
      // The checked XmpException is rethrown unchecked, so callers need no throws clause.
      throw new RuntimeException(e);
    }
  }

  /**
   * A count of 99 allows a retry; 100 or more does not.
   */
  public static boolean shouldRetry(ImageLoadTarget target) {
    int maxAttempts = 100;
    int attemptCount = target.getAttemptCount();
    return attemptCount < maxAttempts;
  }

  /**
   * A null stream yields -1, the same miss value indexOfFirstMatch uses.
   */
  public static int getOrientationFromStream(List list, InputStream stream, ArrayPool pool) throws IOException {
    if (stream == null) {
      return -1;
    }

    if (!stream.markSupported()) {
      stream = new RewindableStream(stream, pool);
    }
    // Mark limit (5 MB) so every parser can rewind the stream.
    stream.mark(5242880);

    // The reader gets the same pool used for wrapping the stream.
    return indexOfFirstMatch(list, new PoolStreamReader(stream, pool));
  }
}
