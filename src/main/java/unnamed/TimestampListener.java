package unnamed;

/**
 * Component told each new long timestamp through onTimestamp.
 */
public interface TimestampListener extends Component {
	public abstract void onTimestamp(long timestamp);
}
