package com.brivifen.boxingball;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
