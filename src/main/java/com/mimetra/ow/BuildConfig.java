package com.mimetra.ow;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
