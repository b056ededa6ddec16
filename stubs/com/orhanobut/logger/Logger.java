// Stand-in for the logger 1.x call (the served 2.x has no init): keeps the tag.
package com.orhanobut.logger;

public class Logger {
    private static String tag;

    public static void init(String tag) {
        Logger.tag = tag;
    }
}
