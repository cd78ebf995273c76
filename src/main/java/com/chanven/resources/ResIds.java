package com.chanven.resources;

public final class ResIds {

    /**
     * These are compile-time constants, so callers inline the values and must be recompiled if
     * they change.
     */
    public static final int cube_ptr_classic_default_header = 2130903090;
    public static final int loadmore_default_footer  = 2130903196;

}
