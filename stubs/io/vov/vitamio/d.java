// Stand-in for the Vitamio player SDK: the completion listener of MediaPlayer.
package io.vov.vitamio;

public interface d {
    void a(MediaPlayer mp);
}
