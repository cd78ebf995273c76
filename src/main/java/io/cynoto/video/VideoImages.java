package io.cynoto.video;

import java.io.Serializable;

/**
 * Poster urls of a program, in the sizes the server gives.
 */
public class VideoImages implements Serializable {
	public String img1;
	public String img2;
	public String img3;
	public String img4;
}
