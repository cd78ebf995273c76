package com.elderix.sdk.config;

public enum Region {
    CN, GLOBAL
}
