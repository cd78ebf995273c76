package io.cynoto.video;

import java.util.List;

/**
 * Live channel list response: a string success flag plus the channel entries.
 */
public class VideoBesTVLive {

    public String success;
    public List<VideoBesTVLive$Live> data;

}
