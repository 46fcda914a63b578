package com.velvalia.app02hd;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.dalravik.util.AudioGainCtrl;
import com.dalravik.util.AudioTool;
import com.velvalia.P2PDev;

/**
 * The live views' intercom: while on, the camera's speaker plays the microphone, 8 kHz 16-bit PCM
 * in 40 ms packets, amplified by AudioGainCtrl; level() is AudioTool's volume of the last packet.
 */
class Intercom {
    private static final String TAG = "Intercom";
    private static final int RATE = 8000;
    private static final int PACKET_BYTES = 640;
    private static final int PACKET_MS = 40;

    private volatile boolean running = false;
    private volatile double gain = 1.0;
    private volatile double level = 0;
    private volatile Thread thread;

    boolean isOn() {
        return running;
    }

    double level() {
        return level;
    }

    /** Capture amplification, 1.0 = as recorded. */
    void setGain(double gain) {
        this.gain = gain;
    }

    /** False when the camera cannot be asked (not connected). */
    synchronized boolean start(P2PDev dev) {
        if (running) return true;
        if (dev.sendIOCtrl_speaker(true) < 0) return false;
        running = true;
        thread = new Thread(() -> capture(dev), "intercom " + dev.m_devID);
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    synchronized void stop(P2PDev dev) {
        if (!running) return;
        running = false;
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        dev.sendIOCtrl_speaker(false);
        level = 0;
    }

    private void capture(P2PDev dev) {
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, PACKET_BYTES * 4));
        byte[] pcm = new byte[PACKET_BYTES];
        long start = System.currentTimeMillis();
        long sent = 0;
        try {
            recorder.startRecording();
            while (running) {
                int n = recorder.read(pcm, 0, pcm.length);
                if (n > 0) {
                    if (gain != 1.0) AudioGainCtrl.CaptureAmplifyPcmData(pcm, n, gain, 1.0);
                    level = AudioTool.get_pcm_vloume_avg(pcm);
                    if (dev.sendAudio(pcm, n, sent * PACKET_MS) < 0) break;
                    sent++;
                }
                // packets leave at the pace they are spoken
                long wait = start + sent * PACKET_MS - System.currentTimeMillis();
                if (wait > 0) Thread.sleep(wait);
            }
        } catch (InterruptedException | IllegalStateException e) {
            Log.w(TAG, "capture ended: " + e);
        } finally {
            recorder.release();
            // ended by itself (sending or the microphone failed): off, with the camera's speaker,
            // as stop() leaves it
            if (thread == Thread.currentThread() && running) {
                running = false;
                level = 0;
                dev.sendIOCtrl_speaker(false);
            }
        }
    }
}
