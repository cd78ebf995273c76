package io.cynoto.video;

import java.util.List;

/**
 * Search response: a string success flag plus the matching videos.
 */
public class VideoBesTVSearch {

    public String success;
    public List<VideoBesTVSearch$SearchData> data;

}
