/*
 * Defines seven package-private enum keys; only their names and their order are set here.
 */
package com.elderix.sdk.interstitial.pager;

enum AdParamKey {
    
    CREATED,
    
    PROFILE,
    
    PLACEMENT,
    
    KEY,
    
    IS_AUTO_CLOSE_WHEN_ENGAGED,
    
    TOKEN,
    
    IS_DISPLAYED;
}
