/*
 * Loads home ads through the home-ad loader and posts each one to the activity's handler according
 * to its source code, then schedules the next load. Source 3 shows the native ad view, 2 shows the
 * app-level interstitial, and 1 shows a popup or bottom web ad chosen by module. Other source
 * values are skipped. The refresh loop keeps running while the configured refresh time is positive
 * and each load reports success. The first-load flag only delays the interstitial on the first
 * non-empty result.
 */
package io.cynoto.manager;

import android.os.Handler;

import io.cynoto.CynoToApp;
import io.cynoto.bean.HomeAd;
import io.cynoto.data.loader.DataLoaderMgr;
import io.cynoto.data.loader.RefreshCallback;
import io.cynoto.global.Global;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.utils.L;
import io.cynoto.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 只能在首页activity引用，用于管理广告加载和显示等
 */
public class HomeAdManager {

    HomeActivity mActivity;

    Handler mHandler;

    public HomeAdManager(HomeActivity activity, Handler handler) {
        mActivity = activity;
        mHandler = handler;
    }

    List<Runnable> baiduAdRunList = new ArrayList<Runnable>();

    List<Runnable> webviewAdRunList = new ArrayList<Runnable>();

    //首次加载Ad标志位
    boolean isFirstLoad = true;

    /**
     *  加载广告, 刷新广告
     */
    public void refreshHomeAd() {

        //首页广告
        DataLoaderMgr.getHomeAdLoader().refresh(new RefreshCallback<List<HomeAd>>() {
            @Override
            public void call(final List<HomeAd> ads) {
                // A null or empty list skips dispatch and leaves isFirstLoad true, so the
                // ten-second delay still applies to a later non-empty result.
                if (!ListUtils.isEmpty(ads)) {
                    try {
                        for (final HomeAd ad : ads) {
                            L.f("ad = " + ad);
                            if (ad.getSource() == 3) {
                                //3: AdView广告,原生广告
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mActivity.showAdView();
                                    }
                                });
                            } else if (ad.getSource() == 2) {
                                //2: 百度联盟广告,插屏广告
                                mHandler.postDelayed(new Runnable() {
                                    // On the first non-empty load the interstitial waits 1000 × 10
                                    // = 10000 ms; later loads post it with no delay.
                                    @Override
                                    public void run() {
                                        ((CynoToApp) mActivity.getApplication()).showBaiduAd();
                                    }
                                }, isFirstLoad ? 1000 * 10 : 0);
                            } else if (ad.getSource() == 1) {
                                //1: 指定模块
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //0: 悬浮广告; 1: 弹出广告;2: 首页广告
                                        if (ad.getModule() == 1) {
                                            Global.getBaseActivity().showAd(ad);

                                        } else if (ad.getModule() == 2) {

                                            mActivity.showWebAdBottom(ad);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the remaining ads in this batch, but the flag is
                        // still cleared and the next refresh is still scheduled.
                        L.f("Ad e = " + e.toString());
                    }
                    isFirstLoad = false;
                }
                // The config value is in seconds; for example 30 becomes 30000 ms. Zero or a
                // negative value ends the loop.
                int adRefreshTime = Global.getAppConfig().getAdRefreshTime() * 1000;//毫秒
                if (adRefreshTime > 0) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshHomeAd();
                        }
                    }, adRefreshTime);
                }
            }

            // Nothing is rescheduled on error, so a failed load stops the periodic refresh.
            @Override
            public void onError() {

            }
        });
    }


    /**
     * Pairs each ad-view event with a fixed string name, read through getName.
     */
    public enum AdViewType {
        TYPE_REQUEST("adview_requesst"),
        TYPE_SHOW("adview_show"),
        TYPE_CLICK("adview_click");

        String name;

        AdViewType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
