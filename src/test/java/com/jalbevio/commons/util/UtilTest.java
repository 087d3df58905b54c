/*
 * Checks three small helpers: DesignUtils' safe-area insets off iOS, ProcessingTimeRecorder's
 * named timings, and how Gson writes a BackendlessRelation.
 */
package com.jalbevio.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.google.gson.Gson;
import com.jalbevio.commons.server.backendless.BackendlessRelation;
import com.jalbevio.wordsnack.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void safeAreaInsetsAreTheSharedDefaultOffIOS() {
        TestSupport.reset();
        Rectangle insets = DesignUtils.getIOSSafeAreaInsets();
        // The same object comes back on each call, and all its values are zero.
        assertSame(insets, DesignUtils.getIOSSafeAreaInsets());
        assertEquals(new Rectangle(), insets);
    }

    @Test
    public void recorderTimesFromStartToEnd() throws Exception {
        ProcessingTimeRecorder recorder = new ProcessingTimeRecorder();
        recorder.start("load");
        Thread.sleep(20);
        long elapsed = recorder.end("load");
        // The 20 ms sleep is only a lower bound; the same duration is kept under the name for
        // later reads.
        assertTrue(elapsed >= 20);
        assertEquals(elapsed, recorder.getProcessDuration("load"));
        // Ending a name that was never started gives 0 instead of failing.
        assertEquals(0, recorder.end("never started"));
    }

    @Test
    public void relationIsWrittenWithItsClassKey() {
        assertEquals("{\"___class\":\"Users\",\"objectId\":\"42\"}", new Gson().toJson(new BackendlessRelation("Users", "42")));
    }
}
