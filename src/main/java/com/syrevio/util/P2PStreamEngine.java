/*
 * Plays a camera's live stream: a receiver thread reads packets from a P2P session and sorts them
 * by stream type into a video queue and an audio queue. Two consumer threads drain those queues,
 * one into a hardware H.264 decoder and one into a raw audio player. Packet objects are recycled
 * through a free queue so their buffers can be reused once a consumer is done with them. Session
 * handle, key, channel, timeout and encryption flag are read on every receive call, so they must
 * be set before startStream. Every loop polls the volatile running flag, and stopStream joins all
 * three threads before it releases the decoder and player.
 */
package com.syrevio.util;

import android.os.Process;
import android.util.Log;
import android.view.Surface;

import com.p2p.extend.old.JswP2PCmd;
import com.p2p.extend.old.JswP2PReadResult;
import com.p2p.extend.old.VelvaLiaSteamIOTypeEnum;
import com.zenrelin.sdk.GeneralResultEnum;
import com.zenrelin.sdk.JswGeneralException;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class P2PStreamEngine {
    /**
     * Passed to readCamData as its timeout on every read; a read that times out is retried rather
     * than treated as an error.
     */
    private int streamTimeout = 500;
    private int sessionHandle = -1;
    private byte[] sessionKey = new byte[32];
    private byte channel = 0;
    private int camIndex = 0;
    /**
     * Volatile because the three worker threads read it in their loops while startStream and
     * stopStream write it from the caller's thread.
     */
    private volatile boolean running = false;
    private boolean encrypted = true;
    protected final JswP2PCmd p2pcmd = new JswP2PCmd();
    RecvStreamThread recvThread = null;
    VideoThread videoThread = null;
    AudioThread audioThread = null;
    private final HwH264Decoder videoDecoder = new HwH264Decoder();
    private final RawAudioPlayer audioPlayer = new RawAudioPlayer();
    /**
     * Pool of reusable packets. Its capacity of 201 is one more than the 200 packets the two media
     * queues can hold together.
     */
    BlockingQueue<JswP2PReadResult> freeQueue = new ArrayBlockingQueue<>(201);
    /**
     * Each media queue holds at most 100 packets; when one is full, the receiver waits up to 500
     * ms to add a packet, then recycles it and drops that frame.
     */
    BlockingQueue<JswP2PReadResult> videoQueue = new ArrayBlockingQueue<>(100);
    BlockingQueue<JswP2PReadResult> audioQueue = new ArrayBlockingQueue<>(100);

    /**
     * Drains audioQueue into the audio player: the first packet sets up the player and every later
     * packet is played.
     */
    class AudioThread extends Thread {
        /**
         * Waits with no time limit for the thread to end, so it returns only after running has
         * gone false and the loop has finished its current poll or play.
         */
        public void stopAndJoin() {
            Log.d("JswP2PSteamEngine", "stop ThreadHandleAudio Entry");

            try {
                if (this.isAlive()) {
                    try {
                        this.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                ;
            }

            Log.d("JswP2PSteamEngine", "stop ThreadHandleAudio Exit");
        }

        public void run() {
            super.run();
            JswP2PReadResult readResult = null;
            Log.d("JswP2PSteamEngine", "Enter ThreadHandleAudio thread");
            // -19 is Android's urgent-audio thread priority level.
            Process.setThreadPriority(-19);
            boolean firstPacket = true;

            while(true) {
                // The outer loop is left through the return below, so its body runs once; the
                // inner loop ends once running is false and the current poll, which waits at most
                // 500 ms, returns.
                while(P2PStreamEngine.this.running) {
                    readResult = pollAudio();
                    if (readResult != null) {
                        Log.d("JswP2PSteamEngine", "Handle audio data" + readResult.getStFrameHead().getTimeStamp());
                        // The first packet only configures the player; its payload is not played
                        if (firstPacket) {
                            // The ADPCM pre-sample field selects the channel value handed to the
                            // player: 3 when it is 1, otherwise 2.
                            int channel = readResult.getStFrameHead().getAdpcmPreSample() == 1 ? 3 : 2;
                            int audioIndex = readResult.getStFrameHead().getAdpcmAudioIndex();
                            int autioCodecId = readResult.getStFrameHead().getCodecID();
                            Log.d("JswP2PSteamEngine", "Init audio player codec = " + autioCodecId + " Channel=" + channel);
                            // The sample rate comes from getAudioSampleRate, so a subclass can
                            // change it without touching this thread.
                            P2PStreamEngine.this.audioPlayer.initPlayer(autioCodecId, getAudioSampleRate(), channel, 2, audioIndex);
                            firstPacket = false;
                        } else {
                            Log.d("JswP2PSteamEngine", "Play audio data");
                            P2PStreamEngine.this.audioPlayer.playData(readResult.getDataBuf(), readResult.getDataSize());
                        }

                        // Every packet goes back to the pool after use, including the first one
                        // that only configured the player.
                        P2PStreamEngine.this.returnToFreeQueue(readResult);
                    }
                }

                P2PStreamEngine.this.audioThread = null;
                Log.d("JswP2PSteamEngine", "Leave ThreadHandleAudio thread");
                return;
            }
        }
    }

    class VideoThread extends Thread {
        public void stopAndJoin() {
            Log.d("JswP2PSteamEngine", "stop ThreadHandleVideo Entry");

            try {
                if (this.isAlive()) {
                    try {
                        this.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                ;
            }

            Log.d("JswP2PSteamEngine", "stop ThreadHandleVideo Exit");
        }

        public void run() {
            super.run();
            JswP2PReadResult readResult = null;
            Log.d("JswP2PSteamEngine", "Enter ThreadHandleVideo thread");

            while(P2PStreamEngine.this.running) {
                readResult = pollVideo();
                if (readResult != null) {
                    // Copies only the getDataSize() valid bytes, so the decoder gets its own array
                    // and the packet can go straight back to the pool; the timestamp is multiplied
                    // as a long, so a value such as 3,000,000 × 1000 does not overflow int.
                    P2PStreamEngine.this.videoDecoder.decodeFrame(Arrays.copyOf(readResult.getDataBuf(), readResult.getDataSize()), readResult.getStFrameHead().getTimeStamp() * 1000L);
                    P2PStreamEngine.this.returnToFreeQueue(readResult);
                }
            }

            P2PStreamEngine.this.videoThread = null;
            Log.d("JswP2PSteamEngine", "Leave ThreadHandleVideo thread");
        }
    }

    class RecvStreamThread extends Thread {
        /**
         * The receiver may still be blocked in readCamData for up to streamTimeout, or in a 500 ms
         * queue offer, before it sees running turn false.
         */
        public void stopAndJoin() {
            Log.d("JswP2PSteamEngine", "stopRecvStreamThread Entry");

            try {
                if (this.isAlive()) {
                    try {
                        this.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                ;
            }

            Log.d("JswP2PSteamEngine", "stopRecvStreamThread Exit");
        }

        public void run() {
            super.run();
            Log.d("JswP2PSteamEngine", "Enter Recv Stream thread");

            // recvStreamData returns false on a read error or when running was cleared during a
            // read; either one ends this thread, while the consumer threads keep polling empty
            // queues until stopStream.
            while(P2PStreamEngine.this.running) {
                if (!P2PStreamEngine.this.recvStreamData()) {
                    break;
                }
            }

            P2PStreamEngine.this.recvThread = null;
            Log.d("JswP2PSteamEngine", "Leave Recv Stream thread");
        }
    }

    protected int getAudioSampleRate() {
        return 8000;
    }

    /**
     * Tries a 640x480 decoder setup and, if that fails, tries once more after a 300 ms pause; the
     * second result is not checked, so startStream carries on either way.
     */
    private void initDecoder(Surface mSurface) {
        if (!videoDecoder.init(mSurface, 640, 480)) {
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoDecoder.init(mSurface, 640, 480);
        }
    }

    private JswP2PReadResult pollAudio() {
        return this.pollFromQueue(this.audioQueue);
    }

    /**
     * Waits up to 500 ms and returns null on a timeout or an interrupt, so every caller must
     * handle null.
     */
    private JswP2PReadResult pollFromQueue(BlockingQueue<JswP2PReadResult> queue) {
        JswP2PReadResult packet = null;

        try {
            packet = queue.poll(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            ;
        }

        return packet;
    }

    /**
     * Reuses a pooled packet if one turns up within 500 ms and otherwise allocates a new one. On
     * the first start the pool is empty, so each early read first waits out that 500 ms.
     */
    private JswP2PReadResult obtainFreeResult() {
        JswP2PReadResult packet = this.pollFromQueue(this.freeQueue);
        if (packet != null) {
            return packet;
        } else {
            packet = new JswP2PReadResult();
            return packet;
        }
    }

    private boolean recvStreamData() {
        Log.d("JswP2PSteamEngine", "Recv Stream data");
        JswP2PReadResult streamResult = this.obtainFreeResult();
        // Asks for a 524288-byte buffer on the packet before every read, whether the packet came
        // from the pool or was just created.
        streamResult.requestBuffer(524288);

        try {
            this.p2pcmd.readCamData(this.sessionHandle, this.sessionKey, this.channel, streamResult, this.streamTimeout, this.encrypted);
            Log.d("JswP2PSteamEngine", "Stream Engine get stream data size = " + streamResult.getDataSize());
        } catch (JswGeneralException e) {
            // A timeout only means no data arrived within streamTimeout, so returning true keeps
            // the receive loop going; any other error ends it.
            if (e.getErrorType() == GeneralResultEnum.TIMEOUT) {
                return true;
            }

            Log.d("JswP2PSteamEngine", "Recv strean data error=" + e.getMessage());
            return false;
        }

        // stopStream may clear running while readCamData is blocked; checking here keeps data from
        // being queued after shutdown has begun.
        if (!this.running) {
            return false;
        } else {
            // Packets are routed by the stream IO type in their header; a type that is neither
            // video nor audio is recycled at once.
            if (this.isVideoFrame(streamResult)) {
                Log.d("JswP2PSteamEngine", "Add video data");
                this.addVideoData(streamResult);
            } else if (this.isAudioFrame(streamResult)) {
                Log.d("JswP2PSteamEngine", "Add audio data");
                this.addAudioData(streamResult);
            } else {
                Log.d("JswP2PSteamEngine", "Return to freequeue");
                this.returnToFreeQueue(streamResult);
            }

            return true;
        }
    }

    private JswP2PReadResult pollVideo() {
        return this.pollFromQueue(this.videoQueue);
    }

    /**
     * Waits up to 500 ms for space and returns false on a timeout or an interrupt, leaving the
     * packet with the caller.
     */
    private boolean offerToQueue(JswP2PReadResult packet, BlockingQueue<JswP2PReadResult> queue) {
        boolean succeedOffer = false;

        try {
            succeedOffer = queue.offer(packet, 500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return succeedOffer;
    }

    /**
     * When the video queue stays full, the frame is dropped and its packet recycled, so the
     * receiver never waits longer than one 500 ms offer.
     */
    private void addVideoData(JswP2PReadResult readData) {
        if (this.running) {
            if (!this.offerToQueue(readData, this.videoQueue)) {
                this.returnToFreeQueue(readData);
            }

        }
    }

    private void addAudioData(JswP2PReadResult readData) {
        if (this.running) {
            if (!this.offerToQueue(readData, this.audioQueue)) {
                this.returnToFreeQueue(readData);
            }

        }
    }

    /**
     * Once running is false, packets are no longer pooled and are simply left unreferenced.
     */
    private void returnToFreeQueue(JswP2PReadResult readData) {
        if (this.running) {
            this.offerToQueue(readData, this.freeQueue);
        }
    }

    boolean isAudioFrame(JswP2PReadResult result) {
        return result.getpStreamIOHead().getStreamIOType() == VelvaLiaSteamIOTypeEnum.SIO_TYPE_AUDIO.getType();
    }

    boolean isVideoFrame(JswP2PReadResult result) {
        return result.getpStreamIOHead().getStreamIOType() == VelvaLiaSteamIOTypeEnum.SIO_TYPE_VIDEO.getType();
    }

    public int getCamIndex() {
        return this.camIndex;
    }

    public byte getChannel() {
        return this.channel;
    }

    public int getSessionHandle() {
        return this.sessionHandle;
    }

    /**
     * Returns the stored array itself, so any change made to it reaches the next read.
     */
    public byte[] getSessionKey() {
        return this.sessionKey;
    }

    public int getStreamTimeout() {
        return this.streamTimeout;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void setCamIndex(int camIndex) {
        this.camIndex = camIndex;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypted = encrypt;
    }

    public void setSessionHandle(int sessionHandle) {
        this.sessionHandle = sessionHandle;
    }

    /**
     * Stores the caller's array without copying it; recvStreamData passes that same array to every
     * readCamData call.
     */
    public void setSessionKey(byte[] tmpKey) {
        this.sessionKey = tmpKey;
    }

    public void setStreamTimeout(int streamTimeout) {
        this.streamTimeout = streamTimeout;
    }

    /**
     * Does nothing if the stream is already running. The queues are emptied and the decoder is set
     * up before running is set and the threads start, so the video thread never decodes before
     * init. The free queue keeps any packets left from the previous run.
     */
    public void startStream(Surface surface) {
        if (!this.running) {
            this.videoQueue.clear();
            this.audioQueue.clear();
            this.initDecoder(surface);
            this.running = true;
            this.recvThread = new RecvStreamThread();
            this.recvThread.start();
            this.videoThread = new VideoThread();
            this.videoThread.start();
            this.audioThread = new AudioThread();
            this.audioThread.start();
        }
    }

    /**
     * Clears running so every loop winds down, joins the receiver and then both consumers, and
     * only after that releases the decoder and player, so no worker thread can use them after
     * release.
     */
    public void stopStream() {
        if (this.running) {
            // each thread clears its own field as it ends (the receiver also on a read error)
            RecvStreamThread recv = this.recvThread;
            VideoThread video = this.videoThread;
            AudioThread audio = this.audioThread;
            this.running = false;
            if (recv != null) recv.stopAndJoin();
            if (video != null) video.stopAndJoin();
            if (audio != null) audio.stopAndJoin();
            this.videoDecoder.uninit();
            this.audioPlayer.unInitPlayer();
            this.videoQueue.clear();
            this.audioQueue.clear();
        }
    }
}
