/*
 * Base of the SDK's loggers: each instance carries a category (the class name it logs for) and
 * prefixes every line with a level letter and that category. getNewLogger hands out a new logger
 * of the default kind, ConsoleLogger, through newLogger; subclasses decide where lines are written.
 */
package com.ralvelor.sdk.common.logger;

public abstract class Logger {

    protected static final int LEVEL_DEBUG = 0;
    protected static final int LEVEL_INFO = 1;
    protected static final int LEVEL_WARN = 2;
    protected static final int LEVEL_SEVERE = 3;

    private static final Logger DEFAULT = new ConsoleLogger();

    private String category;

    protected Logger() {
        this("");
    }

    protected Logger(String category) {
        this.category = category;
        init();
    }

    public static Logger getNewLogger(String category) {
        return DEFAULT.newLogger(category);
    }

    public abstract void init();

    public abstract void close();

    public abstract Logger newLogger(String className);

    protected abstract void writeLog(int typeFlag, String description);

    public void debug(String message) {
        writeLog(LEVEL_DEBUG, "D/" + category + ": " + message);
    }

    public void info(String message) {
        writeLog(LEVEL_INFO, "I/" + category + ": " + message);
    }

    public void warn(String message) {
        writeLog(LEVEL_WARN, "W/" + category + ": " + message);
    }

    public void severe(String message) {
        writeLog(LEVEL_SEVERE, "E/" + category + ": " + message);
    }
}
