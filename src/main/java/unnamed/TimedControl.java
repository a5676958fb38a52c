package unnamed;

/**
 * Component that can be begun and given a long duration.
 */
public interface TimedControl extends Component {
	void begin();    

	void setDuration(long timestamp);
}
