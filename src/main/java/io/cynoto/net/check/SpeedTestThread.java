/*
 * Downloads one URL, rewritten by CdnUrlRewriter, and reports the first-byte time, byte count and
 * throughput to StatisticsReporter as a TestNetInfo. It makes at most two attempts. An exception
 * or a zero elapsed time moves on to the next attempt, and the first attempt with a positive
 * duration reports and ends the loop. totalBytes is updated under lock.
 */
package io.cynoto.net.check;

import android.util.Log;

import io.cynoto.bean.statistical.TestNetInfo;
import io.cynoto.portal.cdn.CdnUrlRewriter;
import io.cynoto.manager.StatisticsReporter;
import io.cynoto.util.LogUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpeedTestThread extends Thread {
    private String url;

    long startTime;

    long endTime;

    private long firstByteTime;

    private long totalBytes = 0;

    private boolean stopped = false;

    private HttpURLConnection connection = null;

    private InputStream stream = null;

    private Object lock = new Object();

    public SpeedTestThread(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // count limits the attempts to two. It is decremented in finally, so a failed attempt also
        // uses one up.
        int count = 2;
        while(count > 0){
            try {
                CdnUrlRewriter rewriter = new CdnUrlRewriter();
                URL speedUrl = new URL(rewriter.rewrite(url));
                connection = (HttpURLConnection) speedUrl.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("GET");
                byte[] buf = new byte[300 * 1024];
                int len;
                synchronized (lock) {
                    totalBytes = 0;
                }
                // startTime is taken before getInputStream, so the first-byte time includes
                // waiting for the response.
                startTime = System.currentTimeMillis();
                stream = connection.getInputStream();
                if (stream.read(buf) != -1) {
                    firstByteTime = System.currentTimeMillis();
                }
                while ((len = stream.read(buf)) != -1) {
                    if (stopped) {
                        // Returning here still runs finally, which closes the connection and the
                        // stream, and nothing is reported.
                        return;
                    }
                    synchronized (lock) {
                        totalBytes += len;
                    }
                }
                endTime = System.currentTimeMillis();
                // 耗时为0时重试
                if (endTime - startTime > 0) {
                    // totalBytes / 1024 is integer division done first. For 2,097,152 bytes in
                    // 4,000 ms the result is 2048 * 100 * 1000 / 4000 = 51200.
                    int speed = (int) ((totalBytes / 1024 * 100 * 1000) / (endTime - startTime));
                    LogUtils2.logError("time = " + (firstByteTime - startTime));
                    TestNetInfo netInfo = new TestNetInfo(url, firstByteTime - startTime, totalBytes, speed, startTime,
                            endTime);
                    StatisticsReporter.instance.reportNetInfo(netInfo);
                    break;
                }
            } catch (Exception e) {
                Log.e("hzt", "NetThread + e = " + e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                count--;
            }
        }
    }
}
