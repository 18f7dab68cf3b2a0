package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error (the ad service is not rebuilt here); nothing reads it. */
public interface MaxError {
}
