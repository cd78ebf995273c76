// Stand-in for the Vitamio player SDK: the buffering update listener of MediaPlayer.
package io.vov.vitamio;

public interface b {
    void a(MediaPlayer mp, int percent);
}
