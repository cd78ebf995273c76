/*
 * Exposes the app's layout resource ids for the default header and footer as constants.
 */
package com.chanven.resources;

public final class ResIds {

    public static final int cube_ptr_classic_default_header = cn.hi.wifi.R.layout.cube_ptr_classic_default_header;
    public static final int loadmore_default_footer  = cn.hi.wifi.R.layout.loadmore_default_footer;

}
