package com.facebook.ads;

/** Stand-in for the Audience Network SDK (it can't run here): a banner size. */
public enum AdSize {
    BANNER_320_50
}
