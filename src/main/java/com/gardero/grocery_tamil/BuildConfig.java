package com.gardero.grocery_tamil;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
