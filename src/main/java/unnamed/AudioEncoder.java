/*
 * Audio encoder component that is started and stopped. It takes codec config and encoded samples
 * with their BufferInfo, and can be given an end time or a track end.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface AudioEncoder extends Component {
	  void start(); 
	  
	  void setEndTime(long endTimeUs); 

	  void stop(); 

	  void writeCodecConfig(ByteBuffer buffer, MediaCodec.BufferInfo info);

	  void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo info);

	  boolean isStopped(); 
	  
	  void signalTrackEnd(TrackType type);

	}
