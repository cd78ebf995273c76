// Stand-in for the Vitamio player SDK: the error listener of MediaPlayer.
package io.vov.vitamio;

public interface e {
    boolean a(MediaPlayer mp, int what, int extra);
}
