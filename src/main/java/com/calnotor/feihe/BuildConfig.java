package com.calnotor.feihe;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
