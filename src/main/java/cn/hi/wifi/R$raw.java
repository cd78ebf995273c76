/*
 * One raw resource ID; its 0x7f05 high part keeps it distinct from the layout and menu IDs.
 */
package cn.hi.wifi;

public final class R$raw {
    public static final int libarm = 0x7f050000;
}
