package unnamed;

/**
 * Encoder input formats, each with a fixed int code read through the public code field.
 */
public enum InputFormat {
	SURFACE(0x7f000789),

	YUV_FLEXIBLE(0x7f420888),

	YUV_SEMI_PLANAR(0x15);

	public final int code;

	private InputFormat(int c) {
		this.code = c;
	}

}
