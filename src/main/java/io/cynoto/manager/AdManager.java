/*
 * Holds a single ad list that is first filled from the ad source's stored data when the enum
 * constant is created, then replaced on each successful refresh through AdListCallback.
 */
package io.cynoto.manager;

import io.cynoto.bean.Ad;
import io.cynoto.data.source.DataManager;

import java.util.List;

public enum AdManager {

    instance;

    List<Ad> ads = DataManager.getAdListSource().getData();

    public void refreshAds() {
        DataManager.getAdListSource().refresh(false, new AdListCallback(this));
    }
}
