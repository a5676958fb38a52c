package unnamed;

/**
 * Anything that reports a text label through getLabel.
 */
public interface Labeled {
	
	public abstract String getLabel();
}
