package com.sylevan.hacking.patching.whatsapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
