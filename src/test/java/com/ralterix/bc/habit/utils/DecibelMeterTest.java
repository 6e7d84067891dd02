/*
 * Checks the first level DecibelMeter.start reports for a fake microphone installed through
 * ShadowAudioRecord. Each reading starts a new meter and waits on a blocking queue, because the
 * callback may arrive on another thread. tearDown removes the fake source after every test.
 */
package com.ralterix.bc.habit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecibelMeterTest {

    /** A square wave of the given amplitude: its mean square is amplitude², so 20·log10(amplitude) dB. */
    private static void microphone(final int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                return size;
            }
        });
    }

    private static double firstReading() throws InterruptedException {
        // poll returns null if no reading arrives within 5 s, and assertNotNull turns that into a
        // failure.
        final LinkedBlockingQueue<Double> readings = new LinkedBlockingQueue<>();
        new DecibelMeter().start(readings::add);
        Double db = readings.poll(5, TimeUnit.SECONDS);
        assertNotNull(db);
        return db;
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void levelFollowsTheSamplesMeanSquare() throws InterruptedException {
        microphone(100);
        // 20·log10(100) = 40 and 20·log10(10000) = 80, each checked within 0.01 dB.
        assertEquals(40.0, firstReading(), 0.01);
        microphone(10000);
        assertEquals(80.0, firstReading(), 0.01);
        // Silence must give exactly 0.0, not the −∞ that log10 of zero would give.
        microphone(0);
        assertEquals(0.0, firstReading(), 0.0);
    }
}
