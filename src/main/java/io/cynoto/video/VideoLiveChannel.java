package io.cynoto.video;

/**
 * Live schedule response: a string success flag plus one channel's data.
 */
public class VideoLiveChannel {

    public String success;
    public VideoLiveChannel$Data data;

}
