/*
 * Wraps one reused MediaPlayer that plays a single source at a time, paired with a
 * PlaybackProgress that reports watch time through AdDispatcher. play stops any current source,
 * starts progress tracking, then configures and asynchronously prepares the player. stop resets
 * the player and clears its listeners only when given the current source. Every method apart from
 * the constructor and reportProgress is synchronized on the instance.
 */
package com.elderix.sdk.adrequest;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.elderix.sdk.targeting.AdData;

public class VideoPlayer {
  private MediaPlayer mp = null;

  PlaybackProgress progress = null;

  private String source = null;

  boolean fullScreen = false;

  Context context = null;

  boolean muted = true;

  public VideoPlayer(Context context) {
    this.context = context;
    this.progress = new PlaybackProgress(this);
    this.mp = new MediaPlayer();
  }

  final void reportProgress(String trackingKey, PlaybackProgress progress, int elapsed, int percent) {
    AdDispatcher.getInstance(this.context).reportVideoProgress(trackingKey, progress, elapsed, percent);
  }

  public synchronized int getCurrentPosition() {
    return (this.mp != null)?this.mp.getCurrentPosition():0;
  }

  public synchronized void refreshSurface(Surface surface) {
    if (this.mp != null) {
      this.mp.pause();
      this.mp.setSurface(surface);
      this.mp.start();
    }
  }

  public synchronized void play(String source, String trackingKey, AdData adData,
      int width, Surface surface,
      float volume, String url, boolean fullScreen, MediaPlayer.OnPreparedListener onPreparedListener,
      MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer.OnErrorListener onErrorListener,
      PlaybackCallback callback) {
    try {

      if (this.source != null) {
        this.stop(this.source);
      }

      progress.start(adData, width, trackingKey);

      // Any volume above zero marks progress paused and unmuted; zero keeps it muted and unpaused.
      if (volume > 0f) {
        progress.pause();
        muted = false;
      } else {
        muted = true;
      }

      this.source = source;
      this.fullScreen = fullScreen;
      this.mp.setSurface(surface);
      this.mp.setVolume(volume, volume);
      this.mp.setLooping(false);
      this.mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
      this.mp.setOnErrorListener(onErrorListener);
      this.mp.setOnCompletionListener(new CompletionListener(this, callback, onCompletionListener, adData, width, trackingKey));
      this.mp.setOnPreparedListener(new PreparedListener(this, onPreparedListener));
      this.mp.setDataSource(url);
      this.mp.prepareAsync();
    } catch (Exception e) {
      // stop only acts if this.source already holds the new source, meaning the failure came after
      // the assignment; either way the caller's error listener receives MEDIA_ERROR_UNKNOWN with
      // extra 0.
      this.stop(source);
      if (onErrorListener != null) {
        onErrorListener.onError(this.mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      }
    }
  }

  public synchronized void setMuted(boolean muted) {
    float volume = muted?0.0f:1.0f;
    if (this.mp != null) {
      this.mp.setVolume(volume, volume);
      this.muted = muted;

      if (volume > 0f && progress != null) {
        progress.pause();
      }
    }
  }

  public synchronized boolean isPlaying(String source) {
    return (this.source != null &&
        source.equals(this.source) &&
        this.mp != null)?this.mp.isPlaying():false;
  }

  public synchronized void stop(String source) {
    if (this.source != null && this.source.equals(source)) {
      this.source = null;
      // Resetting progress reports the watched time before the tracking fields are cleared.
      this.progress.reset();
      this.muted = true;
      // MediaPlayer.stop throws in some states, such as before preparation; ignoring that still
      // lets reset run.
      try {
        this.mp.stop();
      } catch (Throwable t) {
      }
      // reset returns the player to idle so the next play can set a new data source, and clearing
      // the listeners keeps callbacks from the old source away from its caller.
      this.mp.reset();
      this.mp.setOnPreparedListener(null);
      this.mp.setOnErrorListener(null);
      this.mp.setOnCompletionListener(null);
    }
  }
}
