/*
 * Relays callbacks from the live audio engine to the player's own listener, and reports
 * preparation and completion to both video trackers.
 */
package com.lanvezo.app.media;

import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.liveaudio.LiveAudioPlayerListener;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;

class PlayerEventRelay implements LiveAudioPlayerListener
{
    final BestvLiveAudioPlayer player;

    PlayerEventRelay(BestvLiveAudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onPrepared()
    {
        player.mListener.onPrepared();
        // The same span goes here as milliseconds and to the second tracker as seconds, hence the
        // extra factor of 1000.
        IRVideoTrackerDao.onVideoPrepared(3 * 24 * 3600 * 1000L, 0L);
        EguanTrackerDao.onVideoPrepared(3 * 24 * 3600L);
    }

    @Override
    public void onError(int what)
    {
        // The engine's code becomes the second argument, behind code 2002.
        player.mListener.onError(2002, what);
    }

    @Override
    public void onCompletion()
    {
        player.mListener.onCompletion();
        IRVideoTrackerDao.onVideoEnd();
        EguanTrackerDao.onVideoEnd();
    }
}
