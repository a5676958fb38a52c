package unnamed;

import android.location.Location;
import android.media.MediaCodec;
import android.view.Surface;

import java.io.File;
import java.io.FileDescriptor;

/**
 * Sets up a recorder before use. Callers set the profile, output file or descriptor, location,
 * audio, stabilization, input format, preview surface, codec callback, orientation and quality,
 * then call build to get a RecorderEngine. Only setProfileSettings returns the builder for
 * chaining. build can fail with a setup, state or muxer exception.
 */
public interface RecorderBuilder {

  RecorderBuilder setProfileSettings(ProfileSettings profileSettings);

	  void setOutputFileDescriptor(FileDescriptor outputFileDescriptor);

  void setOutputFile(File outputFile);

  void setLocation(Location locationForFile);

  void setAudioEnabled(boolean audioEnabled);

  void setStabilization(boolean stabilizationEnabled);

  void setReadyFuture(FutureResult readyFuture);

  void setListener(EventListener listener);

  void setInputFormat(InputFormat inputFormat);

  void setPreviewSurface(Surface previewSurface);

  void setCallback(MediaCodec.Callback callback);

  void setOrientationHint(int orientationHint);

  void setQuality(int initialQuality);

	  RecorderEngine build()  throws SetupException, StateException, MuxerException;   

    }
