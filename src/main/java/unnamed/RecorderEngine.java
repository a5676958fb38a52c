package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.File;

/**
 * Recording engine. prepare, start, stop, close and release each return a FutureResult.
 * writeOutput, setOutputFormat and setOutputFile feed output, and getters expose the state, sizes,
 * surfaces, codec and optional camera, audio, video, preview and flash info.
 */
public interface RecorderEngine {

    int applyZoom(float zoom);

    FutureResult prepare();

    FutureResult start(RecordingControl control);

	  void writeOutput(int trackIndex, MediaCodec.BufferInfo bufferInfo); 

	  void setOutputFormat(MediaFormat outputFormat);

	  void setOutputFile(File outputFile);

    FutureResult stop();
    
    FutureResult close();   
	  
	  FutureResult release(); 

    	    OptionalValue getMaxSize();
    	    int getState();
    	    OptionalValue getFrameSize();
    	    OptionalValue getAudioInfo();
    	    OptionalValue getCameraInfo();
    	    OptionalValue getVideoInfo();
    	    OptionalValue getPreview();
    	    nza getRecordingSurface();
    	    
    	      OptionalValue getFlashState();

  MediaCodec getCodec();

}
