/*
 * Two menu IDs, sharing the high part 0x7f0e, consecutive in name order.
 */
package cn.hi.wifi;

public final class R$menu {
    public static final int base = 0x7f0e0000;
    public static final int main = 0x7f0e0001;
}
