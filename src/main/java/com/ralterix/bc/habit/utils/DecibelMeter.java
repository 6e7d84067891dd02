package com.ralterix.bc.habit.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone on its own thread and reports the sound level in dB about ten times a
 * second. The level is 10 * log10 of the mean square of the 16-bit samples read; silence gives 0.
 */
public class DecibelMeter {

    private static final int SAMPLE_RATE = 8000;
    private static final long INTERVAL_MS = 100;

    public interface Callback {
        void onDecibel(double decibel);
    }

    private Thread thread;

    public void start(final Callback callback) {
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] buffer = new short[bufferSize];
                record.startRecording();
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        int read = record.read(buffer, 0, bufferSize);
                        if (read > 0) {
                            callback.onDecibel(level(buffer, read));
                        }
                        Thread.sleep(INTERVAL_MS);
                    }
                } catch (InterruptedException ignored) {
                } finally {
                    record.stop();
                    record.release();
                }
            }
        }, "DecibelMeter");
        thread.setDaemon(true);
        thread.start();
    }

    /** Ends the readings: the thread stops and the microphone is released. */
    public void stop() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    static double level(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double mean = sum / count;
        return mean < 1 ? 0 : 10 * Math.log10(mean);
    }
}
