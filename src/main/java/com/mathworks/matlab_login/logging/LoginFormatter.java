package com.mathworks.matlab_login.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LoginFormatter extends Formatter{

    /**
     * Uses the raw message, so {0}-style parameters are not substituted.
     */
    public String format(final LogRecord record) {
	String lsNewLine = System.getProperty("line.separator");
	String lsRawMsg = record.getMessage();

	// Insert a space at the beginning and a new line at the end
	StringBuilder loMultipleLineLog = new StringBuilder(" " + lsRawMsg);
	String lsMultipleLineLog;

	loMultipleLineLog.append(lsNewLine);
	// <br> becomes a line break before other tags are stripped, so "a<br><b>b</b>" gives lines "
	// a" and "b".
	lsMultipleLineLog = loMultipleLineLog.toString();
	
	// Replace "<br>" html tags by new lines
	lsMultipleLineLog = lsMultipleLineLog.replaceAll("<br>", lsNewLine);
	// Remove all remaining tags
	lsMultipleLineLog = lsMultipleLineLog.replaceAll("<[^<>]*>","");

	// Prefix with the timestamp
	SimpleDateFormat monthDayYearFmt = new SimpleDateFormat("(MMM dd, yyyy HH:mm:ss)");
	// A new SimpleDateFormat per call, since instances are not thread-safe. The stamp records
	// format time, not record time.
	return monthDayYearFmt.format(new Date()) + lsMultipleLineLog;
    }
}
