package com.elrorio.inet.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Parses file directory listings for an NT-formatted file system.
 */
public class NTParser implements FtpFileParser {
 	
	private UnixParser unixParser = null;
	
    private FtpFile parseLine(String line) {

		StringTokenizer tok = new StringTokenizer(line);
		FtpFile file = new FtpFile("", line, this);
		String flag = FtpEvent.getFlag();
		
		file.setDate(tok.nextToken());
		file.setTime(tok.nextToken());
		String next = tok.nextToken();

		if (flag != null) {
			if (!next.equalsIgnoreCase(stringTable[5])) {
				file.setFilesize(next);
				file.setFilename(extractFilename(line));
				return file;
			}
			file.setDirectory(true);
		}
		if (flag == null) {
			file.setFilesize(next);
		}
		file.setFilename(extractFilename(line));

		return file;
	}
    
    private String extractFilename(String line) {
	   return line.substring(filenameOffset(line));
    }
    
    // offset of the text that follows the fourth non-blank token
    private int filenameOffset(String line) {
    	StringTokenizer tok = new StringTokenizer(line, " ", true);
    	String flag = FtpEvent.getFlag();
    	int cnt = 0, len = 0;
    	
    	while (tok.hasMoreElements()) {
    		String next = tok.nextToken();
    		boolean match = next.equals(" ");
    		if (flag == null) return match ? 1 : 0;
    		if (match) {
    			len++;
    			continue;
    		}
    		cnt++;
    		if (cnt == 4) break;
    		len += next.length();
		}
    	
    	return len;
    }

	@Override
	public Date getDateTime(FtpFile file) throws ParseException {
		return getDateTime(file, null, null);
	}
		
	public Date getDateTime(FtpFile file, TimeZone timezone, Locale locale) 
		throws ParseException {
		
		String flag = FtpEvent.getFlag();
		SimpleDateFormat format;

		if (flag != null && unixParser == null) {
			if (locale != null) {
				format = new SimpleDateFormat(stringTable[4], locale);
			} else {
				format = new SimpleDateFormat(stringTable[3], Locale.US);
			}
			if (timezone != null) format.setTimeZone(timezone);
				
			return format.parse(file.getDate() + " " + file.getTime());
		}

		return unixParser.getDateTime(file, timezone, locale);
	}

	@Override
	public Date getFileDate(String name) throws ParseException {
		String flag = FtpEvent.getFlag();
		if (flag != null && unixParser == null) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(stringTable[0]);
				return format.parse(name);
			}
			catch (ParseException ex) {
				SimpleDateFormat format = new SimpleDateFormat(stringTable[2]);
				return format.parse(name);
			}
		}
		return unixParser.getFileDate(name);
	}

	/**
	 * parse the directory from the stream.
	 * 
	 * @param reader
	 *           the buffered stream reader.
	 * @return enumeration of FtpFile.
         * @throws IOException class exception
	 */
	@Override
	public Enumeration parse(BufferedReader reader) throws IOException {
		Vector files = new Vector();
		String flag = FtpEvent.getFlag();
		String line = reader.readLine();

		if (flag != null) {
			if (line != null) {
				if (Character.isDigit(line.charAt(0))) {
					FtpFile file = parseLine(line);
					if (file != null) files.addElement(file);
				} else {
					//try again as a Unix directory listing
					StringBuffer fileList = new StringBuffer();
					fileList.append(line);
					fileList.append(stringTable[1]);
					do {
						line = reader.readLine();
						if (line != null) {
							fileList.append(line);
							fileList.append(stringTable[6]);
						}
						else break;
					} while (flag != null);
					
					StringReader sreader = new StringReader(fileList.toString());
					unixParser = new UnixParser();

					return unixParser.parse(new BufferedReader(sreader));
				}
			}
			line = reader.readLine();
		}

		while (line != null) {
			FtpFile file = parseLine(line);
			if (file != null) files.addElement(file);
			if (flag == null) break;
			line = reader.readLine();
		}
		
		return files.elements();
	}
	
	private static final String[] stringTable;
	static {
		String[] strings = new String[7];
		String data = "";
		int limit = 52;
		int index = 0;
		int pos = -1;
		char length = '\b';
		outer:
		while (true) {
			int key = 39;
			int start = pos + 1;
			String part = data.substring(start, start + length);
			int pass = -1;
			while (true) {
				char[] chars = part.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					int mask;
					switch (i % 7) {
						case 0: mask = 56; break;
						case 1: mask = 29; break;
						case 2: mask = 82; break;
						case 3: mask = 48; break;
						case 4: mask = 14; break;
						case 5: mask = 59; break;
						default: mask = 87; break;
					}
					chars[i] = (char) (chars[i] ^ (mask ^ key));
				}
				String decoded = new String(chars).intern();
				int nextIndex = index + 1;
				int end;
				if (pass != 0) {
					strings[index] = decoded;
					pos = start + length;
					if (pos < limit) {
						length = data.charAt(pos);
						index = nextIndex;
						break;
					}
					data = "";
					index = nextIndex;
					length = '\u0005';
					limit = 8;
					end = -1;
				} else {
					strings[index] = decoded;
					end = start + length;
					if (end >= limit) {
						stringTable = strings;
						break outer;
					}
					length = data.charAt(end);
					index = nextIndex;
				}
				key = 41;
				start = end + 1;
				part = data.substring(start, start + length);
				pass = 0;
			}
		}
	}

}
