// Stand-in for the host's scanner of the media store's images and videos.
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public class ImageScanner {

    public ImageScanner(Uri filesUri, Uri imagesUri, Uri videosUri, ContentResolver contentResolver, ViewfinderState viewfinderState, ImageProcessorFactory imageProcessorFactory, ExifReader exifReader, Provider2 executorProvider, Provider2 mainExecutorProvider, Tracer tracer, ThreadPool threadPool, Capabilities capabilities, SessionState sessionState, CaptureConfig captureConfig) {
    }
}
