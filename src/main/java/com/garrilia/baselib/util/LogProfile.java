/*
 * Holds the settings from which XLog's factory builds one log4j logger per module: level, layouts,
 * rolling-file limits and where output goes. Callers set the public fields after construction, and
 * the fields are read once when the logger is created, so changing them afterwards does not
 * rebuild that logger.
 */
package com.garrilia.baselib.util;

import java.io.File;

import org.apache.log4j.Level;

public class LogProfile {	
	// 日志级别
	public enum XLevel {
		/**
		 * The index values rise with severity but are exposed only through getIndex.
		 */
		DEBUG(Level.DEBUG, 10000),
		INFO(Level.INFO,   20000),
		WARN(Level.WARN,   30000),
		ERROR(Level.ERROR, 40000);
		
		private Level mLevel;
		private int   mIdx;
		
		private XLevel(Level level, int index) {
			mLevel = level;
			mIdx= index;
		}
		
		public Level getLevel() {
			return mLevel;
		}
		
		public int getIndex() {
			return mIdx;
		}
	}
	
	// 日志级别
	public XLevel logLevel = XLevel.DEBUG;
	// 模块名
	String    moduleName = "sk_default";
	// 文件输出的pattern
	public String  filePattern  = "%d - [%p::%c::%l] - %m%n";
	// logcat输出的pattern
	public String  logCatPattern = "%m%n";
	// 日志文件备份个数
	public int     maxBackupSize = 5;
	// 文件的最大size(单位 字节)
	public long    maxFileSize   = 2 * 128 * 1024; 
	// 日志是否立即写盘
	public boolean immediateFlush = true;
	// 是否输出到logcat
    public boolean outputToLogcat = true;
    // 是否输出到文件
    public boolean outputToFile   = false;
    // 日志文件的保存路径
    public String  outputDir = File.separator + "sdcard";
	
    // 构造函数
	public LogProfile(String modName) {
		// moduleName is package-private, yet XLog reads it as both the log4j logger name and the
		// registry key.
		moduleName = modName;
	}
	
	public String getFileNameWithPath() {
        // With the defaults and '/' as separator, this yields
        // /sdcard/saike/logs/sk_default/xlog.txt.
        return outputDir + File.separator + "saike" + File.separator + 
        		"logs" + File.separator + moduleName 
        		+ File.separator  + "xlog.txt" ;
    }
}
