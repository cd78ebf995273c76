// Stand-in for the Vitamio player SDK: the seek complete listener of MediaPlayer.
package io.vov.vitamio;

public interface i {
    void a(MediaPlayer mp);
}
