package com.elrorio.inet.util;

/**
 * A range of local ports that are handed out in turn.
 */
public class PortRange
{
	public final int minPort;
	public final int maxPort;
	
	private int currentPort;

	// set once when this class loads
	private static String [] sharedStrings;
	private static final String [] labels;
	
	public static  void setSharedStrings(String[] strings) {PortRange.sharedStrings=strings;}
	public static  String[] getSharedStrings() {return PortRange.sharedStrings;}
	static {
		// decodes the labels used by toString
		String encoded = "";
		String[] decoded = new String[3];
		setSharedStrings(new String[2]);
		int length = 17;
		int end = -1;
		int index = 0;
		while (true) {
			int start = end + 1;
			end = start + length;
			char[] chars = encoded.substring(start, end).toCharArray();
			for (int n = 0; n < chars.length; n++) {
				int key;
				switch (n % 7) {
				case 0: key = 88; break;
				case 1: key = 46; break;
				case 3: key = 77; break;
				case 5: key = 40; break;
				case 6: key = 18; break;
				default: key = 13; break;
				}
				chars[n] = (char) (chars[n] ^ (7 ^ key));
			}
			decoded[index++] = new String(chars).intern();
			if (end >= 33) break;
			length = encoded.charAt(end);
		}
		labels = decoded;
	}

	/**
	 * Create a new port manager for the given port range(inclusive).
	 * @param minPort the lowest value port to be used.
	 * @param maxPort the highest value port to be used.
	 */
	public PortRange (int minPort, int maxPort)
		{this.minPort = minPort;
		 this.maxPort = maxPort;
		 this.currentPort = minPort; }

	/**
	 * Returns the current port number. Subsequent calls will return 
	 * a different port number until the max port is reached. At
	 * this point the current port is reset to the min port.
	 */
	
	public int nextPort ()
	{	int currentPort = this.currentPort;
		this.currentPort = currentPort + 1;
		if(this.currentPort > maxPort)
		  this.currentPort = minPort;
		return currentPort;
	}

	@Override
	public String toString ()
	{	return labels[0] + minPort +
			   labels[2] + maxPort +
			   labels[1] + currentPort + "";
	}
}
