/*
 * Buffers frames as private byte-array copies in arrival order and estimates a frame rate from
 * their headers. addFrame appends a copy and, when the caller passes state 2, reads the header
 * with AVFrameHead to update timestamps and the rate estimate. pollFrame and trimFrames take from
 * the head, so bufferSize and frameCount follow what is queued, while totalBytes only grows until
 * clear. getSleepInMillis turns the current rate into a pacing delay.
 */
package com.velvalia;

import com.p2p.extend.AVFrameHead;

import java.util.LinkedList;

public class FIFO {
    public static final int MAXSIZE_CONTAIN = 131072;
    /**
     * Bytes currently queued; added in addFrame, subtracted in pollFrame and trimFrames.
     */
    private int bufferSize;
    private int frameCount;
    private AVFrameHead frameHead;
    /**
     * Timestamp of the last frame whose header flag is 0, used as the start of the next key-frame
     * gap.
     */
    private long lastIFrameTimeStamp;
    private long lastTimeStamp;
    private LinkedList<byte[]> frames;
    private int frameRate;
    /**
     * Frames with a non-zero flag seen since the last flag-0 frame; reset at each flag-0 frame.
     */
    private int nonKeyFrameCount;
    private int state;
    /**
     * Bytes added since construction or the last clear; polling and trimming do not lower it.
     */
    private int totalBytes;
    private long firstTimeStamp;

    FIFO() {
        this.bufferSize = 0;
        this.frameCount = 0;
        this.totalBytes = 0;
        this.state = 0;
        this.frames = new LinkedList<>();
        this.frameHead = new AVFrameHead();
        this.firstTimeStamp = 0L;
        this.lastIFrameTimeStamp = 0L;
        this.lastTimeStamp = 0L;
        this.frameRate = 0;
        this.nonKeyFrameCount = 0;
    }

    // Estimates the frame rate from the spacing of key frames and the number of frames between them.
    private void processFrame(final byte[] frame) {
        // Rate estimation runs only for state 2; other states queue the frame without touching
        // timestamps or counters.
        if (this.state != 2) {
            return;
        }
        this.frameHead.setData(frame, 0);
        if (this.firstTimeStamp == 0L) {
            this.firstTimeStamp = this.frameHead.getTimeStamp();
        }
        final long previousTimeStamp = this.lastTimeStamp;
        long keyFrameGap = 0L;
        long frameGap;
        // The first processed frame has no predecessor, so frameGap stays 0 and a key frame here
        // yields rate 0.
        if (previousTimeStamp == 0L) {
            frameGap = 0L;
        } else {
            frameGap = this.frameHead.getTimeStamp() - this.lastTimeStamp;
        }
        this.lastTimeStamp = this.frameHead.getTimeStamp();
        if (this.frameHead.getFlag() == 0) {
            final long lastIFrameTimeStamp = this.lastIFrameTimeStamp;
            // A key-frame gap counts only when it is at most 3000 timestamp units; otherwise
            // keyFrameGap stays 0 and the rate becomes 0.
            if (lastIFrameTimeStamp != 0L && this.frameHead.getTimeStamp() - lastIFrameTimeStamp <= 3000L) {
                keyFrameGap = this.frameHead.getTimeStamp() - lastIFrameTimeStamp;
            }
            int gapDivisor;
            if (keyFrameGap > 0L) {
                // Example: key frames 1800 units apart give divisor 2, and 49 non-key frames
                // between them give 50 / 2 = 25. A gap under 900 gives divisor 0, so the division
                // below is skipped and the rate stays count + 1.
                gapDivisor = (int)(keyFrameGap / 900L);
            } else {
                gapDivisor = 1;
            }
            this.lastIFrameTimeStamp = this.frameHead.getTimeStamp();
            final int nonKeyFrameCount = this.nonKeyFrameCount;
            int frameRate;
            if (nonKeyFrameCount > 0 && frameGap > 0L && keyFrameGap > 0L) {
                frameRate = nonKeyFrameCount + 1;
            }
            else {
                frameRate = 0;
            }
            this.frameRate = frameRate;
            if (gapDivisor > 0) {
                this.frameRate = frameRate / gapDivisor;
            }
            this.nonKeyFrameCount = 0;
        }
        else {
            ++this.nonKeyFrameCount;
        }
    }

    /**
     * Copies the first length bytes so the caller may reuse src; state is stored before
     * processFrame reads it.
     */
    synchronized void addFrame(final int state, final byte[] src, final int length) {
        this.state = state;
        this.bufferSize += length;
        this.totalBytes += length;
        ++this.frameCount;
        final byte[] array = new byte[length];
        System.arraycopy(src, 0, array, 0, length);
        this.frames.addLast(array);
        this.processFrame(array);
    }

    synchronized int getFrameRate() {
        return this.frameRate;
    }

    synchronized int getTotalBytes() {
        return this.totalBytes;
    }

    /**
     * Resets queue contents and byte and frame counters only; timestamps, nonKeyFrameCount and
     * frameRate carry over.
     */
    synchronized void clear() {
        if (!this.frames.isEmpty()) {
            this.frames.clear();
        }
        this.frameCount = 0;
        this.bufferSize = 0;
        this.totalBytes = 0;
    }

    /**
     * Returns null when empty; the removed frame's bytes leave bufferSize but not totalBytes.
     */
    synchronized byte[] pollFrame() {
        if (this.frames.isEmpty()) {
            return null;
        }
        final byte[] array = this.frames.removeFirst();
        this.bufferSize -= array.length;
        --this.frameCount;
        return array;
    }

    /**
     * Drops the oldest frames until at most frameCount remain, keeping the newest.
     */
    synchronized void trimFrames(int frameCount) {
        while (this.frameCount > frameCount) {
            final byte[] array = this.frames.removeFirst();
            this.bufferSize -= array.length;
            --this.frameCount;
        }
    }

    /**
     * Returns the queued array itself without removing it.
     */
    public synchronized byte[] getHead() {
        if (this.frames.isEmpty()) {
            return null;
        }
        return this.frames.getFirst();
    }

    public int getMinBufNum_20per() {
        return 2;
    }

    public int getMinBufNum_80per() {
        return 8;
    }

    public long getLastIFrameTimeStamp() {
        return this.lastIFrameTimeStamp;
    }

    public synchronized int getNum() {
        return this.frameCount;
    }

    public int getSize() {
        return this.bufferSize;
    }

    public long getSleepInMillis(final long elapsedMs) {
        final int frameRate = this.frameRate;
        // A rate of 0 means no estimate yet, so no pacing delay is returned.
        if (frameRate == 0) {
            return 0L;
        }
        // With a frame rate of 25 and elapsedMs = 10, this gives 40 - 10 = 30. The result is
        // negative when elapsedMs exceeds the frame period.
        return 1000 / frameRate - elapsedMs;
    }

    public synchronized boolean isEmpty() {
        return this.frames.isEmpty();
    }
}
