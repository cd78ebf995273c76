// Stand-in for the payment SDK's entry point: remembers the channel it was set up for (no payments here).
package sdk.pay;

import android.content.Context;

public class InterstitialPagerView {
    private static String channel;

    public static void initPay(Context context, String userDataChannel) {
        channel = userDataChannel;
    }
}
