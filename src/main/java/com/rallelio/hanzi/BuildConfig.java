package com.rallelio.hanzi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
