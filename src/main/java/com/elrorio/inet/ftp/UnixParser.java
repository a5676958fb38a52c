/*
 * Parses Unix-style "ls -l" FTP directory listings into FtpFile objects and turns listing date
 * strings back into Date values. parse reads lines one by one and hands each to parseLine, which
 * splits the line into type, owner, group, size, date and name with small StringReader token
 * helpers and parseDate. getDateTime and getFileDate try fixed patterns in turn and move a date
 * that lacks a year into the current or previous year. All patterns and messages come from
 * lookupStrings, which the static block fills once.
 */
package com.elrorio.inet.ftp;

import com.elrorio.util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * @see com.elrorio.inet.ftp.FtpFileParser
 */
public class UnixParser implements FtpFileParser {

	private static final String[] lookupStrings;
	private static final String[] monthNames;
	private static final int monthCount = 12;
	private static final int daysInWeek = 7;
	private Locale locale = Locale.US;

	static {

		// The loop XORs each character of a chunk with a key from a seven-entry cycle combined
		// with the current salt and stores the interned result at the next index. Each block's
		// first chunk is three characters long.
		String[] temp = new String[26];
		{
			String str = "";
			int end = 237;
			int chunkSize = 3;
			int salt = 41;
			boolean secondPart = false;

			int stringIdx = 0;
			for (int position = -1; ;) {
				int start = position + 1;
				String sub = str.substring(start, start + chunkSize);
				char[] array = sub.toCharArray();
				final int MAX = array.length;
				for (int idx = 0; idx < MAX; ++idx) {
					char ch = array[idx];
					final int mod = idx % 7;
					char key;
					switch (mod) {
						case 0: key = 'o'; break;
						case 1: key = 'I'; break;
						case 2: key = 't'; break;
						case 3: key = 'v'; break;
						case 4: key = '`'; break;
						case 5: key = '_'; break;
						default: key = '?'; break;
					}
					array[idx] = (char)(ch ^ (key ^ salt));
				}

				String sout = new String(array).intern();
				temp[stringIdx++] = sout;
				position = start + chunkSize;
				if (position < end) {
					// every further chunk is preceded by its length
					chunkSize = str.charAt(position);
					continue;
				}
				if (secondPart) {
					break;
				}
				// the remaining strings come from a second block with another salt
				str = "";
				end = 10;
				chunkSize = 3;
				salt = 4;
				position = -1;
				secondPart = true;
			}
		}

		lookupStrings = temp;

		// monthIndex compares upper-cased tokens against these entries, so the position i of each
		// entry is the value parseDate puts into Calendar.MONTH.
		String[] months = new String[monthCount];
		months[0] = lookupStrings[11];
		months[1] = lookupStrings[13];
		months[2] = lookupStrings[15];
		months[3] = lookupStrings[24];
		months[4] = lookupStrings[7];
		months[5] = lookupStrings[23];
		months[6] = lookupStrings[10];
		months[7] = lookupStrings[6];
		months[8] = lookupStrings[5];
		months[9] = lookupStrings[4];
		months[10] = lookupStrings[8];
		months[11] = lookupStrings[20];

		monthNames = months;
	}

	private char readNonWhitespace(StringReader reader)
		throws Exception {

		for (;;) {
			int char_ = reader.read();
			if (char_ == -1) {
				break;
			}
			if (!Character.isWhitespace((char)char_)) {
				return (char)char_;
			}
		}
		return (char)-1;
	}

	private String readUntilSuffix(StringReader reader, boolean lineSuffix)
		throws Exception {

		StringBuffer buffer = new StringBuffer();
		for (;;) {
			int char_ = reader.read();
			if (char_ == -1) {
				break;
			}
			buffer.append((char)char_);
			if (!lineSuffix) {
				continue;
			}
			String string = buffer.toString();
			if (string.endsWith(lookupStrings[21])) {
				// Strips four characters from the end before returning, so the matched suffix is
				// not part of the name. Anything after it stays in the reader.
				return string.substring(0, string.length() - 4);
			}
		}
		return buffer.toString();
	}

	private Date adjustMonth(Date date, int requestedMonth) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());

		Calendar temp = Calendar.getInstance();
		temp.setTime(date);

		int fieldIndex = Calendar.MONTH;
		// Returns the date unchanged unless its month is later than the current month.
		if(temp.get(Calendar.MONTH) > calendar.get(Calendar.MONTH)){
			fieldIndex = Calendar.YEAR;
		} else {
			return date;
		}

		temp.set(fieldIndex, requestedMonth-1);
		Date newDate = temp.getTime();
				
		return newDate;
	}

	private Date adjustYear(Date fileDateTime, Calendar calendar, int year) {

		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		
		// A listing without a year was given the current year. If that lands in the future, the
		// entry is moved one year back. For example, "Dec 30" read in January is not yet reached
		// this year, so it is placed in the previous year.
		if (fileDateTime.after(new Date())) {
			calendar.set(Calendar.YEAR, year - 1);
			fileDateTime = calendar.getTime();
		}

		return fileDateTime;
	}

	private boolean hasMonthDate(String line) {

		final int MONTH_POS = 5;

		try {

			StringTokenizer tokenizer = new StringTokenizer(line);
			String monthDay = null;
			for (int i = 0; i < MONTH_POS; ++i) {

				monthDay = tokenizer.nextToken();
			}
			// Five tokens are skipped, so this is the sixth token. Too few tokens throw
			// NoSuchElementException, which the catch turns into false.
			monthDay = tokenizer.nextToken().toLowerCase(Locale.ENGLISH);
			int length = monthDay.length();

			return length == 3 && isMonthName(monthDay);
		}
		catch (Exception e) {
			return false;
		}
	}

	private String readToken(StringReader reader)
		throws Exception {

		StringBuffer buffer = new StringBuffer();
		char charCode = readNonWhitespace(reader);
		buffer.append(charCode);
		// The whitespace that ends the token is consumed as well, so the next read starts just
		// after it.
		do {
			int char_ = reader.read();
			if (char_ == -1) {
				break;
			}
			charCode = (char)char_;
			if (Character.isWhitespace(charCode)) {
				break;
			}
			buffer.append(charCode);
		}
		while (!false);
		return buffer.toString();
	}

	private boolean isMonthName(final String date) {

		Calendar calendar = Calendar.getInstance();
		// Setting day 1 keeps a month without the current day, such as February when today is the
		// 31st, from rolling into the next month.
		calendar.set(Calendar.DATE, 1);
		SimpleDateFormat formatter = new SimpleDateFormat(lookupStrings[0], locale);
		for (int i = 0; i < monthCount; ++i) {
			calendar.set(Calendar.MONTH, i);
			String name = formatter.format(calendar.getTime());
			if (date.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	private long readSize(StringReader reader)
		throws Exception {

		StringBuffer buffer = new StringBuffer();
		char digit = readNonWhitespace(reader);
		buffer.append(digit);
		int char_ = -1;
		while ((char_ = reader.read()) != -1) {
			digit = (char)char_;
			if (Character.isWhitespace(digit)) {
				break;
			}
			buffer.append(digit);
		}
		// The size must be followed by whitespace. A size that ends the input throws even when its
		// digits are valid.
		if (char_ == -1) {
			throw new Exception(lookupStrings[2]);
		}
		return Long.parseLong(buffer.toString());
	}

	private boolean hasFullFieldCount(String line) {

		// Only spaces separate fields. Runs of spaces count once, but tabs do not split fields.
		StringTokenizer tokenizer = new StringTokenizer(line, " ", false);

		int fieldCount = tokenizer.countTokens();

		return fieldCount >= 8;
	}

	private UnixParser$UnixParserDate parseDate(StringReader fileNameReader)
		throws Exception {

		String month = readToken(fileNameReader);
		String dayNumber = readToken(fileNameReader);
		String timeOrYear = readToken(fileNameReader);

		// The calendar starts at the current instant, so fields the listing does not give, such as
		// seconds and the year in the time case, keep their current values. For example, "Mar 5
		// 14:07" gives month index 2, day 5, hour 14, minute 7, and yearSet stays false.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MONTH, monthIndex(month));
		calendar.set(Calendar.DATE, Integer.parseInt(dayNumber));

		boolean yearSet = false;

		int colonIndex = timeOrYear.indexOf(':');
		String format = null;
		if (colonIndex != -1) {
			int hour = Integer.parseInt(timeOrYear.substring(0, colonIndex));
			int minute = Integer.parseInt(timeOrYear.substring(colonIndex + 1));
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			format = lookupStrings[25];
		} else {
			// Without a colon the token must be a year. Hour and minute then stay at the current
			// time of day, and a non-numeric token throws NumberFormatException.
			int year = Integer.parseInt(timeOrYear);
			calendar.set(Calendar.YEAR, year);
			format = lookupStrings[18];
			yearSet = true;
		}
		
		return new UnixParser$UnixParserDate(this, calendar.getTime(), format, yearSet, null);
	}

	private Long parseLongOrNull(String string) {
		try {
			return Long.valueOf(string);
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	private int monthIndex(String month)
		throws Exception {

		month = month.toUpperCase(Locale.ENGLISH);
		for (int i = 0; i < monthNames.length; ++i) {
			if (monthNames[i].equals(month)) {
				return i;
			}
		}
		// An unknown month throws here; parseLine catches this and the line yields null.
		throw new Exception(lookupStrings[9] + month);
	}

	private boolean isSymlink(String fileType) {
		boolean isDir = fileType.startsWith("");
		boolean isSymlink = fileType.startsWith("");
		return isDir || isSymlink;
	}

	private boolean isDirectory(String fileType) {
		return fileType.startsWith("");
	}

	/**
	 * Gets file date time using default user's timezone and Locale.US for
	 * parsing purposes.
	 * @param file file for processing
	 * @return date time for the file
	 * @throws ParseException thrown exception
	 */
	@Override
	public Date getDateTime(FtpFile file) throws ParseException {
		// Null arguments select the Locale.US pattern and the default time zone.
		return getDateTime(file, null, null);
	}

	/**
	 * Gets file date time using provided timezone and Locale for parsing
	 * purposes.
	 * @param file file for processing
	 * @param timeZone use specific timezone to interpret the date of the file
	 * @param localeSpec not-null locale if Locale.US should not be used for parsing
	 * @return date time for the file
	 * @throws ParseException parse error
	 */
	public Date getDateTime(FtpFile file, TimeZone timeZone, Locale localeSpec) throws ParseException {

		SimpleDateFormat parser;

		try {
			if (localeSpec != null) {
				// Only this first attempt uses timeZone. The fallback formats below parse in the
				// default zone.
				parser = new SimpleDateFormat(lookupStrings[3], localeSpec);
			} else {
				parser = new SimpleDateFormat(lookupStrings[19], Locale.US);
			}
			if (timeZone != null) {
				parser.setTimeZone(timeZone);
			}
			Date fileDateTime = parser.parse(file.getDate() + " " + file.getTime());

			Calendar calendar = new GregorianCalendar();
			int year = calendar.get(Calendar.YEAR);

			calendar.setTime(fileDateTime);
			// Forcing the current year and then calling adjustYear keeps a date that lacks a year
			// from landing in the future.
			calendar.set(Calendar.YEAR, year);
			fileDateTime = adjustYear(calendar.getTime(), calendar, year);
			return fileDateTime;
		}
		catch (ParseException exc) {

			if (localeSpec != null) {
				// With a caller locale, one fallback pattern is tried and its result is returned
				// without any year adjustment. If it also fails, the ParseException propagates.
				Date fileDateTime = new SimpleDateFormat(lookupStrings[14], localeSpec).parse(file.getDate() + " " + file.getTime());
				return fileDateTime;
			}
		}
		// This is reached only when the first parse failed and no locale was given. It parses in
		// Locale.US without any year adjustment.
		SimpleDateFormat dateFormat = new SimpleDateFormat(lookupStrings[16], Locale.US);
		Date fileDateTime = dateFormat.parse(file.getDate() + " " + file.getTime());
		return fileDateTime;
	}

	@Override
	public Date getFileDate(String lastModified) throws ParseException {

		try {
			// Both patterns force the current year and pass through adjustYear. A failure of the
			// second pattern propagates to the caller.
			SimpleDateFormat dateFormat = new SimpleDateFormat(lookupStrings[12], Locale.US);
			Date fileDateTime = dateFormat.parse(lastModified);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fileDateTime);
			int year = GregorianCalendar.getInstance().get(Calendar.YEAR);
			calendar.set(Calendar.YEAR, year);
			fileDateTime = adjustYear(calendar.getTime(), calendar, year);

			return fileDateTime;

		}
		catch (ParseException e) {

			SimpleDateFormat dateFormat = new SimpleDateFormat(lookupStrings[17], Locale.US);
			Date fileDateTime = dateFormat.parse(lastModified);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fileDateTime);
			int year = GregorianCalendar.getInstance().get(Calendar.YEAR);
			calendar.set(Calendar.YEAR, year);
			fileDateTime = adjustYear(calendar.getTime(), calendar, year);

			return fileDateTime;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Enumeration parse(BufferedReader reader) throws IOException {

		Vector vector = new Vector();
		String line = reader.readLine();
		// An empty listing yields an empty enumeration.
		if (line == null) {
			return vector.elements();
		}
		// a matching first line hands the rest of the listing to LiaisonVANParser
		if (line.matches(lookupStrings[1])) {
			// The matching first line is consumed here and is not passed on; only the lines after
			// it reach LiaisonVANParser.
			return new LiaisonVANParser().parse(reader);
		}

		do {
			// Lines that parseLine rejects or fails on give null and are dropped. The others keep
			// their listing order.
			FtpFile file = parseLine(line);
			if (file != null) {
				vector.addElement(file);
			}
		}
		while ((line = reader.readLine()) != null);
		return vector.elements();
	}

	public FtpFile parseLine(String line) {

		try {
			// Lines with fewer than eight space-separated fields, such as a "total" header, return
			// null without parsing.
			boolean linkCount = hasFullFieldCount(line);
			if (linkCount) {

				StringReader fileNameReader = new StringReader(line);
				String fileType = readToken(fileNameReader);

				// skip linkCount
				readToken(fileNameReader);
				String owner = readToken(fileNameReader);
				String group = readToken(fileNameReader);

				String fileSizeStr = readToken(fileNameReader);
				Long parsedSize = parseLongOrNull(fileSizeStr);
				// For example, "-rw-r--r-- 1 owner 1024 Mar 5 14:07 a.txt" has a non-numeric fifth
				// token "Mar". The group becomes "", the size comes from "1024", and the reader is
				// rebuilt to start at "Mar".
				String group_ = parsedSize != null ? group : "";

				// without a group column the size sits in the group position
				Long fileSized = parsedSize;
				if (parsedSize == null) {
					fileSized = parseLongOrNull(group);
				}

				// the token read as size then belongs to the date, so put it back
				if (parsedSize == null) {
					// The pushed-back token is joined with the rest of the reader as returned by
					// IoUtils.readToString.
					String remainingString = fileSizeStr + " " + IoUtils.readToString(fileNameReader);
					fileNameReader = new StringReader(remainingString);
				}

				UnixParser$UnixParserDate dateObject = parseDate(fileNameReader);

				// The name runs to the end of the line, so names containing spaces stay whole. It
				// is cut at the lookupStrings[21] suffix only when isDirectory accepts the type,
				// and anything after that suffix becomes text.
				String fileName = readUntilSuffix(fileNameReader, isDirectory(fileType));
				String text = readUntilSuffix(fileNameReader, false);
				
				long size = 0;
				// Size stays 0 when neither the fifth nor the fourth token is numeric.
				if (fileSized != null)
					size = fileSized.longValue();

				// dateTime uses the pattern parseDate chose: one for a time and one for a year.
				// date always uses lookupStrings[22]. Both are formatted in Locale.ENGLISH.
				String dateTime = dateObject.getFormattedDateAsString();
				String date = dateObject.getFormattedDateAsString( lookupStrings[22] );
				
				boolean isSymlink = isSymlink(fileType);
				boolean isDir = isDirectory(fileType);
				boolean isDateComplete = dateObject.isYearSet();
				
				FtpFile file = new FtpFile(
					fileName, size, owner, group_, fileType, dateTime, date, isSymlink, isDir, text, 0, line, isDateComplete);
				
				return file;

			} else {				
				return null;
			}
		} catch (Exception exc) {
			// Any failure on one line is printed and turned into null, so parse goes on with the
			// next line.
			exc.printStackTrace();
		}
		return null; 
	}
	
	public void setLocale(Locale loc) {
		// The locale field is read only by isMonthName. parseDate and monthIndex match month names
		// against monthNames regardless of this setting.
		this.locale = loc;
	}
}
