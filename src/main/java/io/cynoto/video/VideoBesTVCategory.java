package io.cynoto.video;

/**
 * Category response: a success flag held as a string, plus the page data.
 */
public class VideoBesTVCategory {

    public String success;
    public VideoBesTVCategory$Data data;

}
