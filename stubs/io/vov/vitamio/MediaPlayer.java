// Stand-in for the Vitamio player SDK's MediaPlayer: opens the source (http(s) URL or file) without decoding and
// reports prepared/started/buffering/completion/error to the listeners set, keeping the play position on a clock.
package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {
    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private b bufferingListener;
    private d completionListener;
    private e errorListener;
    private g infoListener;
    private h preparedListener;
    private i seekCompleteListener;
    private boolean looping;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long duration;
    private long position;
    private long startedAt;
    private int bufferProgress;
    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            if (playing && duration > 0 && getCurrentPosition() >= duration) {
                if (looping) {
                    position = 0;
                    startedAt = System.currentTimeMillis();
                } else {
                    position = duration;
                    playing = false;
                    if (completionListener != null) completionListener.a(MediaPlayer.this);
                    return;
                }
            }
            if (playing) handler.postDelayed(this, 500);
        }
    };

    public MediaPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * Opens the source on a worker thread. An HLS playlist gives its duration (sum of #EXTINF; no
     * #EXT-X-ENDLIST means a live stream, duration 0); other sources give duration 0. The read rate
     * (kB/s) is reported as info 901 after the buffering info 701/702.
     */
    public void prepareAsync() {
        final String source = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] result = new long[2];
                final boolean ok = open(source, result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) return;
                        if (!ok) {
                            if (errorListener != null) errorListener.a(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, -1004);
                            return;
                        }
                        duration = result[0];
                        prepared = true;
                        bufferProgress = 100;
                        if (preparedListener != null) preparedListener.a(MediaPlayer.this);
                        if (infoListener != null) infoListener.a(MediaPlayer.this, MEDIA_INFO_BUFFERING_START, 0);
                        if (bufferingListener != null) bufferingListener.a(MediaPlayer.this, 100);
                        if (infoListener != null) infoListener.a(MediaPlayer.this, MEDIA_INFO_BUFFERING_END, 0);
                        if (infoListener != null) infoListener.a(MediaPlayer.this, MEDIA_INFO_DOWNLOAD_RATE_CHANGED, (int) result[1]);
                    }
                });
            }
        }).start();
    }

    private static boolean open(String source, long[] durationOut) {
        if (source == null || source.length() == 0) return false;
        InputStream in = null;
        long begin = System.currentTimeMillis();
        long bytes = 0;
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() >= 400) return false;
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(source.startsWith("file://") ? source.substring(7) : source);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            String first = reader.readLine();
            bytes += first == null ? 0 : first.length() + 1;
            if (first != null && first.startsWith("#EXTM3U")) {
                double seconds = 0;
                boolean ended = false;
                String line;
                while ((line = reader.readLine()) != null) {
                    bytes += line.length() + 1;
                    if (line.startsWith("#EXTINF:")) {
                        String v = line.substring(8);
                        int comma = v.indexOf(',');
                        seconds += Double.parseDouble(comma >= 0 ? v.substring(0, comma) : v);
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        ended = true;
                    }
                }
                durationOut[0] = ended ? (long) (seconds * 1000) : 0;
            } else {
                char[] buf = new char[8192];
                int n;
                while (bytes < (1 << 20) && (n = reader.read(buf)) > 0) bytes += n;
            }
            durationOut[1] = bytes / Math.max(1, System.currentTimeMillis() - begin);
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Starts or resumes playback. */
    public void a() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = System.currentTimeMillis();
        handler.removeCallbacks(completionCheck);
        handler.postDelayed(completionCheck, 500);
    }

    public void start() {
        a();
    }

    /** Pauses playback. */
    public void b() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionCheck);
    }

    public void pause() {
        b();
    }

    public void stop() {
        b();
        prepared = false;
        position = 0;
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        stop();
        path = null;
        duration = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        startedAt = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) seekCompleteListener.a(MediaPlayer.this);
            }
        });
    }

    public long getCurrentPosition() {
        long p = playing ? position + System.currentTimeMillis() - startedAt : position;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnBufferingUpdateListener(b l) {
        bufferingListener = l;
    }

    public void setOnCompletionListener(d l) {
        completionListener = l;
    }

    public void setOnErrorListener(e l) {
        errorListener = l;
    }

    public void setOnInfoListener(g l) {
        infoListener = l;
    }

    public void setOnPreparedListener(h l) {
        preparedListener = l;
    }

    public void setOnSeekCompleteListener(i l) {
        seekCompleteListener = l;
    }
}
