package com.vallevel.coursenavettetest;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
