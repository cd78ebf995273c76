// Stand-in for the Vitamio player SDK: the info listener of MediaPlayer.
package io.vov.vitamio;

public interface g {
    boolean a(MediaPlayer mp, int what, int extra);
}
