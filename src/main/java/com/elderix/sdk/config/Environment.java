package com.elderix.sdk.config;

/**
 * Server environment; the order matches the configUrls and serverPaths arrays.
 */
public enum Environment {
    CN_DEVELOP, CN_PRODUCTION, GLOBAL_DEVELOP, GLOBAL_PRODUCTION, DDAD_DEVELOP, DDAD_PRODUCTION
}
