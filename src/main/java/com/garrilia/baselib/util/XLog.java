/*
 * Keeps one process-wide registry that maps module names to configured log4j loggers. The first
 * instance() call builds the default module from defaultLevel, and addProfile registers further
 * modules. The static d/e/i/w wrappers prefix each message with a tag and send it to the default
 * logger or to a named module's logger. LogFactory turns a LogProfile into a logger by attaching
 * file and logcat appenders as the profile's flags ask.
 */
package com.garrilia.baselib.util;

import de.mindpipe.android.logging.log4j.LogCatAppender;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class XLog {
	private static final String mDefModName = "sk_default";
	/**
	 * Created lazily in instance().
	 */
	private static XLog instance = null;
	
	/**
	 * Keyed by module name; the default entry is added in the constructor, so log() has a logger
	 * to return once the singleton exists.
	 */
	private ConcurrentHashMap<String, Logger> maps;
	
	/**
	 * Read only by the constructor, so assigning it after the first instance() call does not
	 * change the default logger.
	 */
	public static LogProfile.XLevel defaultLevel = 
			LogProfile.XLevel.DEBUG;
	
    private XLog() {   
    	maps = new ConcurrentHashMap<String, Logger>();
    	// 构造默认的 XLog
    	LogProfile logConfigurator = new LogProfile(mDefModName);
        logConfigurator.logLevel = defaultLevel;
        // File output is switched on only at DEBUG; other levels keep the LogProfile default of
        // logcat output only.
        if (defaultLevel == LogProfile.XLevel.DEBUG)
        	logConfigurator.outputToFile = true;
        
        maps.put(mDefModName, LogFactory.createLogger(logConfigurator));
    }   
    
    public static XLog instance() {
		// The null check and the creation both run under the class lock, so threads that race
		// still produce one instance.
		synchronized (XLog.class) {
			if (null == instance)
				instance = new XLog();
		}
    	return instance;
    }
    
    /** 
     * 根据名字获取log对象 
     * 
     * @param  modName the name of module
     * @return 如果 modName 为空或未注册，则返回默认模块的log对象，否则返回该模块的log对象 
     */  
    public Logger log(String modName) { 
    	// A null, empty or unregistered name falls back to the default module; for example,
    	// log("net") before addProfile of a "net" profile returns the default logger.
    	if (TextUtils.isEmpty(modName) ||
			!maps.containsKey(modName) )
    		return maps.get(mDefModName);
        return maps.get(modName); 
    } 

    public Logger log() { 
        return maps.get(mDefModName); 
    }
    
    /**
     * The first profile registered for a name wins, and later profiles with the same moduleName
     * are ignored even if their settings differ; synchronization keeps the check and the put
     * together.
     */
    public synchronized void addProfile(LogProfile profile) {
    	if (maps.containsKey(profile.moduleName))
			return;
    	
    	maps.put(profile.moduleName, LogFactory.createLogger(profile));
    }
    
    // 各打印函数的包装
    public static synchronized void d(String tag, String content)
    {
    	// A null or empty tag becomes NOTAG, so d(null, "hi") logs "[NOTAG] - hi"; static
    	// synchronized methods share the XLog.class lock, so all wrapper calls run one at a time.
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().debug(logContent);
    }
    
    public static synchronized void d(String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().debug(logContent, tr);
    }
    
    public static synchronized void e(String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().error(logContent);
    }
    
    public static synchronized void e(String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().error(logContent, tr);
    }
    
    public static synchronized void i(String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().info(logContent);
    }
    
    public static synchronized void i(String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().info(logContent, tr);
    }
    
    public static synchronized void w(String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().warn(logContent);
    }
    
    public static synchronized void w(String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log().warn(logContent, tr);
    }
    
    /**
     * The three-string forms take a module name first and are told apart from the Throwable
     * overloads by argument type.
     */
    public static synchronized void d(String mName, String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	// An unknown module name is logged through the default logger, as log(mName) decides.
    	XLog.instance().log(mName).debug(logContent);
    }
    
    public static synchronized void d(String mName, String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).debug(logContent, tr);
    }
    
    public static synchronized void e(String mName, String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).error(logContent);
    }
    
    public static synchronized void e(String mName, String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).error(logContent, tr);
    }
    
    public static synchronized void i(String mName, String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).info(logContent);
    }
    
    public static synchronized void i(String mName, String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).info(logContent, tr);
    }
    
    public static synchronized void w(String mName, String tag, String content)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).warn(logContent);
    }
    
    public static synchronized void w(String mName, String tag, String content, Throwable tr)
    {
    	String logContent = "[" + (TextUtils.isEmpty(tag) ? "NOTAG" : tag) + "] - " + content;
    	XLog.instance().log(mName).warn(logContent, tr);
    }
    
    // 内部工厂类
    static class LogFactory {
    	static Logger createLogger(LogProfile profile) {
    		// log4j returns the same Logger object for a given name, so the appenders added below
    		// attach to that shared object.
    		Logger logger = Logger.getLogger(profile.moduleName);
    		
    		if (profile.outputToFile)
    			configureFileAppender(logger, profile);
    		
    		if (profile.outputToLogcat)
    	    	configureLogCatAppender(logger, profile);

    		// The level comes from the profile, and log4j drops messages below it on every
    		// appender.
    		logger.setLevel(profile.logLevel.getLevel());
    		
    		return logger;
        }
    	
    	private static void configureFileAppender(Logger logger, LogProfile profile)
    	{
    		PatternLayout fileLayout = new PatternLayout(profile.filePattern);
    		RollingFileAppender rollingFileAppender;
    		// If the appender cannot be built, for example when the log file cannot be opened,
    		// file output is skipped without any report, and the logger keeps only its other
    		// appenders.
    		try {
    			rollingFileAppender = 
    					new RollingFileAppender(fileLayout, profile.getFileNameWithPath());
    		} catch (Exception e) {
    	        return;
    	    }

    		// Once the file passes maxFileSize, log4j rolls it to numbered backups and keeps at
    		// most maxBackupSize of them.
    		rollingFileAppender.setMaxBackupIndex(profile.maxBackupSize);
    		rollingFileAppender.setMaximumFileSize(profile.maxFileSize);
    		rollingFileAppender.setImmediateFlush(profile.immediateFlush);

    		logger.addAppender(rollingFileAppender);
    	} 
    	
    	private static void configureLogCatAppender(Logger logger, LogProfile profile)
    	{ 
    		PatternLayout logCatLayout = new PatternLayout(profile.logCatPattern); 
    	    // The logcat output uses the shorter pattern.
    	    LogCatAppender logCatAppender = new LogCatAppender(logCatLayout); 

    	    logger.addAppender(logCatAppender); 
    	}
    }
}
