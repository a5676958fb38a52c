package unnamed;

/**
 * Controls a recording: start, pause, resume, stop, and trim with two long values.
 */
public interface RecordingControl extends Controllable {
	public void trim(long calculateRate, long end);

    void start(); 
    
	void pause(); 

	void resume(); 

	void stop();

}
