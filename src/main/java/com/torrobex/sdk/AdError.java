package com.torrobex.sdk;

/**
 * Why an ad failed to load.
 */
public enum AdError {
    NO_FILL_ERROR, INTERNAL_ERROR
}
