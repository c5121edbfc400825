/*
 * Logger that prints to standard output. newLogger makes a new instance for each class name, and
 * init, close and the single-argument writeLog do nothing.
 */
package com.ralvelor.wallet.common.logger;

/**
 * Logger implementation that writes to the console.
 * @see Logger
 */

public class ConsoleLogger extends Logger {

    @Override
    public void init() {

    }

    protected void writeLog(String text) {
        // do nothing
    }


    protected ConsoleLogger() {
        super();
    }

    protected ConsoleLogger(String category) {
        super(category);
    }

    @Override
    @SuppressWarnings("all")
    protected void writeLog(int typeFlag, String description) {
        int i;
        // Print in chunks of 1000 characters
        for (i = 0; i <= description.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > description.length() ? description.length() : end;
            String y = description.substring(start, end);
            System.out.println(y);
        }
    }


    @Override
    public void close() {
    }

    @Override
    public Logger newLogger(String className) {
        return new ConsoleLogger(className);
    }

}
