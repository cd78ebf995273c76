// Stand-in for the Vitamio player SDK: the prepared listener of MediaPlayer.
package io.vov.vitamio;

public interface h {
    void a(MediaPlayer mp);
}
