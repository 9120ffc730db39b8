package net.daldelor.ikementrump;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
