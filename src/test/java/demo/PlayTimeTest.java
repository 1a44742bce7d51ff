/*
 * Checks the play-time counter. While the game is paused, seconds do not advance; once it resumes,
 * completing a minute is expected to report a timeN action and store the count under gametimes.
 */
package demo;

import static org.junit.Assert.assertEquals;

import com.zgjoymhqx.util.SPUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** In a JVM of its own (surefire's reuseForks=false), so that one play-time thread counts. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeTest {
    @Test
    public void playTimeCountsMinutesUnlessPaused() throws InterruptedException {
        ActivityController<MainActivity> game = JSBridgeTest.launch(true);
        MainActivity activity = game.get();
        // After the pause and a short wait, play time is set one second short of a minute and held
        // for 1.5 s; it must stay at 59.
        game.pause();
        Thread.sleep(300);
        JSBridge.playSeconds = 59;
        JSBridge.lastTickMillis = 0;
        Thread.sleep(1500);
        assertEquals(59, JSBridge.playSeconds);
        game.resume();
        JSBridgeTest.await(() -> JSBridgeTest.reports().contains("time1"));
        // A stored count of 4 plus one more minute is expected to give time5 and a stored 5.
        SPUtil.putValue(activity, "gametimes", 4);
        JSBridge.playSeconds = 59;
        JSBridgeTest.await(() -> JSBridgeTest.reports().contains("time5"));
        assertEquals(List.of("active", "time1", "time5"), JSBridgeTest.reports());
        assertEquals(5, SPUtil.getValue(activity, "gametimes", 0));
    }
}
