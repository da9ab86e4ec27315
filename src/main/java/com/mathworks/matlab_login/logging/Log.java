/*
 * Provides one shared java.util.logging Logger that stays silent until file logging is switched
 * on. When switched on, it writes all levels to a single appending file in the system temp
 * directory, formatted by LoginFormatter. The instance is created lazily under a lock.
 * Construction reads the persisted setting and registers a listener, so later setting changes
 * reopen or close the file handler.
 */
package com.mathworks.matlab_login.logging;

import com.mathworks.matlab_login.MatlabLoginResourceKeys;
import com.mathworks.matlab_login.PersistLoginInfo;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
    private static Log sInstance = null;
    private final Logger fLogger;
    private FileHandler fFileHandler = null;
    private String fAbsFilePath = null;
    private static final String DEFAULT_LOG_FILE_NAME = "MATLAB_Login_Error.log";
    private static final String DEFAULT_CLIENT_STRING = "MDUL";
    
    private Log() {
        fLogger = initializeLogger();
        // The stored setting is applied before the listener is registered, so the starting state
        // comes from persisted preferences.
        setLoggingEnabledState(PersistLoginInfo.logToFile());
        PersistLoginInfo.addLogSettingListener(new LogSettingChangedListener());
    }
    
    public static synchronized Log getInstance() {
        if (sInstance==null) {
            sInstance = new Log();           
        }
        return sInstance;
    }
    
    private class LogSettingChangedListener implements PersistLoginInfo.LogSettingChangedRunnable {
	public void run(boolean lbEnable) {
	    setLoggingEnabledState(lbEnable);
	}
    }
    
    
    private static String getTempDirectory(){
	String lsTmpDir = System.getProperties().getProperty("java.io.tmpdir");
	String lsSlash = System.getProperties().getProperty("file.separator");
	// Adds a separator only when one is missing, so "/tmp" becomes "/tmp/" and "/tmp/" stays
	// unchanged.
	if(!lsTmpDir.endsWith(lsSlash)) {
	    lsTmpDir += lsSlash;
	}
	return lsTmpDir;
    }
    
    public Logger getLogger(){
	return fLogger;
    }
    
    private Logger initializeLogger(){
	Logger loLogger = Logger.getLogger(Log.class.getName());
	// Starts at OFF so nothing is recorded until logging is enabled.
	loLogger.setLevel(Level.OFF);
	return loLogger;
    }

    private synchronized void setLoggingEnabledState(boolean lbIsEnabled) {
	if (lbIsEnabled) {
	    try {
		// A failure to open the file is printed to standard output instead of being thrown, and
		// the logger level is left as it was.
		enableFileLogging(getAbsFilePath());
		System.out.println(MatlabLoginResourceKeys.LOGGING_TO_FILE.getString(DEFAULT_CLIENT_STRING+":", getAbsFilePath()));
	    } catch (IOException loExcep) {
		String lsInsertString = DEFAULT_CLIENT_STRING+": " + loExcep.getClass().getName() + " " + loExcep.getLocalizedMessage()+",";
		System.out.println(MatlabLoginResourceKeys.CANNOT_LOG_TO.getString(lsInsertString, getAbsFilePath()));
	    }
	} else {
	    disableFileLogging();	    
	}
    }
    
    private void enableFileLogging(final String lsAbsFileName) throws IOException {
	// The previous handler is closed and removed first, so records never go through two handlers
	// to the same file.
	if (fFileHandler!=null) {
	    fFileHandler.close();
	    fLogger.removeHandler(fFileHandler);
	}
	// No size limit, one file, and append mode, so the log grows across sessions instead of being
	// replaced.
	fFileHandler = new FileHandler(lsAbsFileName,0, 1, true);
	fFileHandler.setLevel(Level.ALL);
	fFileHandler.setFormatter(new LoginFormatter());  
	fLogger.setLevel(Level.ALL);
	fLogger.addHandler(fFileHandler);	
    }
    private void disableFileLogging() {
	// Setting OFF stops new records, and closing the handler releases the file.
	fLogger.setLevel(Level.OFF);
	if (fFileHandler!=null) {
	    fFileHandler.close();
	    fLogger.removeHandler(fFileHandler);
	}	
    }


    private synchronized String getAbsFilePath() {
	if (fAbsFilePath==null) {
	    fAbsFilePath = getTempDirectory() + DEFAULT_LOG_FILE_NAME;
	}
	return fAbsFilePath;
    }
    
    /**
     * Refusing to clone keeps the lazily created instance the only one.
     */
    public Object clone() throws CloneNotSupportedException {      
        throw new CloneNotSupportedException();   
    }
}
