/*
 * Plays audio through an Android AudioTrack, either decoding 160-byte ADPCM blocks into 640-byte
 * PCM blocks or writing the data unchanged, depending on the codec id chosen at setup. A single
 * lock serializes initPlayer, playData and unInitPlayer, which may be called from different
 * threads. The initialized flag makes setup happen once until teardown, and until then it makes
 * playData a no-op.
 */
package com.syrevio.util;

import android.media.AudioTrack;
import android.util.Log;

public class RawAudioPlayer {
    public static final int ADPCM_DECODE_BYTE_SIZE = 640;
    public static final int ADPCM_ENCODE_BYTE_SIZE = 160;
    private AudioTrack audioTrack = null;
    private final Object lock = new Object();
    public static final int MAX_AUDIOBUF = 4200;
    /**
     * Staging buffer for decoded PCM; its 4200 bytes hold six 640-byte blocks (3840 bytes) before
     * a write has to happen.
     */
    byte[] pcmBuffer = new byte[4200];
    byte[] adpcmBuffer = new byte[640];
    int codecId = 0;
    private boolean initialized = false;

    private boolean createAudioTrack(int sampleRate, int channel, int sampleBits) {
        // getMinBufferSize returns -1 (error) or -2 (bad value) when it rejects the parameters,
        // and no track is created in that case.
        int bufSize = AudioTrack.getMinBufferSize(sampleRate, channel, sampleBits);
        Log.d("JswAudioPlayer", "Buffsize =" + bufSize + " channel=" + channel);
        if (bufSize != -1 && bufSize != -2) {
            try {
                // 3 and 1 are AudioManager.STREAM_MUSIC and AudioTrack.MODE_STREAM, so data is
                // pushed to the track in chunks with write().
                this.audioTrack = new AudioTrack(3, sampleRate, channel, sampleBits, bufSize, 1);
                Log.d("JswAudioPlayer", "Initial AudioTrack sampleRate:" + sampleRate + " channel:" + channel + " audioFomat:" + sampleBits + " miniBufSize:" + bufSize);
                return true;
            } catch (IllegalArgumentException e) {
                Log.d("JswAudioPlayer", "Init audio player fail");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Ignored once the player is initialized; if the track cannot be created, initialized stays
     * false and playData drops everything it receives.
     */
    public void initPlayer(int codecId, int sampleRate, int channel, int sampleBits, int adpcmIndex) {
        synchronized(this.lock) {
            if (!this.initialized) {
                this.codecId = codecId;
                if (!this.createAudioTrack(sampleRate, channel, sampleBits)) {
                    Log.d("JswAudioPlayer", "Init Audio Player fail");
                    return;
                }

                // Resets the ADPCM decoder state with the given channel and starting index before
                // playback begins.
                AdpcmCodec.resetDecoder(channel, adpcmIndex);
                this.audioTrack.play();
                this.initialized = true;
            }

        }
    }
	public void playData(byte[] data, int size) {
        synchronized(this.lock) {
            if (this.initialized) {
                int written_size;
                int decodePktSize;
                // Clamps size to the array length so the copies below stay in bounds.
                size = Math.min(size, data.length);
                if (1280 == this.codecId) {
                    written_size = 0;
                    // Only whole 160-byte blocks are decoded; for example, size 500 gives 3 blocks
                    // and the last 20 bytes are not played.
                    decodePktSize = size / 160;

                    for(int i = 0; i < decodePktSize; ++i) {
                        int pos = i * 160;
                        // Shifts the remaining input left by 160 bytes so the next block always
                        // sits at offset 0 (nothing moves on the first pass); this overwrites the
                        // caller's array.
                        System.arraycopy(data, i > 0 ? 160 : 0, data, 0, size - pos);
                        AdpcmCodec.decode(data, 160, this.adpcmBuffer);
                        // Flushes the staged PCM when the next 640 bytes would not fit, so the
                        // seventh block triggers a write of 3840 bytes.
                        if (written_size + 640 > this.pcmBuffer.length) {
                            this.audioTrack.write(this.pcmBuffer, 0, written_size);
                            written_size = 0;
                        }
                        System.arraycopy(this.adpcmBuffer, 0, this.pcmBuffer, written_size, 640);
                        written_size += 640;
                    }
					this.audioTrack.write(this.pcmBuffer, 0, written_size);
                } else if (1279 == this.codecId) {
                    Log.d("JswAudioPlayer", "Play PCM size=" + size);
                    this.audioTrack.write(data, 0, size);
                }
            }

        }
    }
    public void unInitPlayer() {
        synchronized(this.lock) {
            if (this.initialized) {
                if (null != this.audioTrack) {
                    // 3 is AudioTrack.PLAYSTATE_PLAYING, so only a playing track is stopped and
                    // flushed before it is released.
                    if (this.audioTrack.getPlayState() == 3) {
                        try {
                            this.audioTrack.stop();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            return;
                        }

                        this.audioTrack.flush();
                    }

                    this.audioTrack.release();
                    this.audioTrack = null;
                }

                this.initialized = false;
            }

        }
    }
}
