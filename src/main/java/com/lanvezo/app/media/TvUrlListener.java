/*
 * Receives the resolved live URL for a channel, stores it on the player, starts streaming it and
 * reports it to both trackers.
 */
package com.lanvezo.app.media;

import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.login.listener.OnGetBestvTvUrlListener;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;

class TvUrlListener implements OnGetBestvTvUrlListener
{
    final BestvLiveAudioPlayer player;

    TvUrlListener(BestvLiveAudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onBestvTvUrl(String tid, String liveUrl)
    {
        player.mUrl = liveUrl;
        player.mPlayer.setStreamUrlAndStart(player.mUrl);
        IRVideoTrackerDao.onVideoUrl(player.mUrl);
        EguanTrackerDao.onVideoUrl(player.mUrl);
    }

    @Override
    public void onError(String techTag, int errorType, String errorInfo)
    {
        // The error details are dropped, and the player listener only sees code 2001 with a zero
        // extra.
        player.mListener.onError(2001, 0);
    }
}
