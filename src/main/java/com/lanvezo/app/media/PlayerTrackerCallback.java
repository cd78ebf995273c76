/*
 * Tracker callback bound to a player that returns null for every web request, ignoring url and
 * userIp.
 */
package com.lanvezo.app.media;

import com.lanvezo.app.videotracker.VideoTrackerCallback;

class PlayerTrackerCallback implements VideoTrackerCallback
{
    final BestvLiveAudioPlayer player;

    PlayerTrackerCallback(BestvLiveAudioPlayer player)
    {
        this.player = player;
    }

    @Override
    public String onNeedWebRequestSending(String url, String userIp)
    {
        return null;
    }
}
