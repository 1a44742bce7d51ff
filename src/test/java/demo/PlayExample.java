/*
 * Prints a walk-through instead of asserting anything. ShadowLog streams to standard output, and
 * each bridge call is announced by name, run, and followed by whatever the loggers write, so the
 * output reads like a script session. MainActivity is launched first so that JSBridge.init has run
 * before the calls.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Vibrator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Launches the app, then plays the game script's part: each JSBridge call once, its log after it. */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {
    /**
     * Idling the main looper right after the call makes callbacks it posted log under its own
     * heading, before the next call is printed.
     */
    private static void play(String call, Runnable script) {
        System.out.println("> " + call);
        script.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws InterruptedException {
        // Also writes every Log line to standard output, not only to the ShadowLog store.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        play("cb", JSBridge::cb);
        play("yszc", JSBridge::yszc);
        play("getLanguageType", () -> System.out.println(JSBridge.getLanguageType()));
        play("engterGame", JSBridge::engterGame);
        play("getGGType", JSBridge::getGGType);
        play("onShowBannerAD", JSBridge::onShowBannerAD);
        play("hideBanner", JSBridge::hideBanner);
        play("onShowInsertAD", () -> JSBridge.onShowInsertAD("2"));
        play("nativeCping", () -> JSBridge.nativeCping(100, 200, 1));
        play("hideNativeCping", JSBridge::hideNativeCping);
        play("shilitishi", () -> JSBridge.shilitishi(12, "12+"));
        play("onShowVideoAD", JSBridge::onShowVideoAD);
        play("payForBuy", () -> JSBridge.payForBuy(1, 6, "gold"));
        play("doOrder", JSBridge::doOrder);
        play("gameOver", JSBridge::gameOver);
        play("moreGame", JSBridge::moreGame);
        play("androidToast", () -> JSBridge.androidToast("Hello"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        play("DeviceShake", JSBridge::DeviceShake);
        // Waits half a second for the vibration to begin before its pattern is read; if it has not
        // begun, Arrays.toString prints null.
        Thread.sleep(500);
        Vibrator vibrator = JSBridge.mMainActivity.getSystemService(Vibrator.class);
        System.out.println("vibration: " + Arrays.toString(shadowOf(vibrator).getPattern()));
    }
}
