// Stand-in for the player SDK's payment dependency: its setup keeps the channel; nothing is ever paid or granted.
package sdk.pay;

import android.content.Context;

public final class InterstitialPagerView {
    private static String channel;

    private InterstitialPagerView() {
    }

    public static void initPay(Context context, String payChannel) {
        channel = payChannel;
    }
}
