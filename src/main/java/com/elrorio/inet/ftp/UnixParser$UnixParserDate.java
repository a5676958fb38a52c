/*
 * Holds one parsed listing date together with the SimpleDateFormat pattern chosen for it and
 * whether the listing gave an explicit year. UnixParser.parseDate builds it, and parseLine reads
 * it back through both formatting methods and isYearSet.
 */
package com.elrorio.inet.ftp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class UnixParser$UnixParserDate {

	private Date date;
	private String format;
	private boolean yearSet;
	final UnixParser parser;

	private UnixParser$UnixParserDate(UnixParser parser, Date date, String format, boolean yearSet) {
		this.parser = parser;
		this.date = date;
		this.format = format;
		this.yearSet = yearSet;
	}

	/**
	 * The extra parameter is ignored and only picks this overload; parseDate passes null for it.
	 */
	UnixParser$UnixParserDate(UnixParser parser, Date date, String format, boolean yearSet, UnixParser$1 accessor) {
		this(parser, date, format, yearSet);
	}

	public Date getDate() {
		return this.date;
	}

	public String getFormat() {
		return this.format;
	}

	public String getFormattedDateAsString() {
		return new SimpleDateFormat(this.getFormat(), Locale.ENGLISH).format(this.getDate());
	}
	
	/**
	 * Formats with the given pattern instead of the stored one, still in Locale.ENGLISH, so month
	 * names do not depend on the default locale.
	 */
	public String getFormattedDateAsString(String format) {
		return new SimpleDateFormat(format, Locale.ENGLISH).format(this.getDate());
	}

	/**
	 * True only when the third date token was a year rather than an hour:minute time.
	 */
	public boolean isYearSet() {
		return this.yearSet;
	}

	public void setDate(Date date2) {
		this.date = date2;
	}

	public void setFormat(String format2) {
		this.format = format2;
	}
}
