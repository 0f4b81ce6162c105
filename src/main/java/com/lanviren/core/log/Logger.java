package com.lanviren.core.log;

/** A named log channel. */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
