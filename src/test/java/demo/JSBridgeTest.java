/*
 * Robolectric tests that drive JSBridge the way the game script does and read the results back
 * from the log: reports() gives the actions sent to OaidManager, and toJS() gives the values
 * passed to the script. launch() picks the old or new reporting API before JSBridge.init runs, and
 * idle() runs work posted to the main looper before a log is read. The OaidManager and
 * McSdkManager singletons keep their fields, so each test sets the channel, API flag, store answer
 * and ad listener itself.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Vibrator;

import com.zgjoymhqx.McSdkManager;
import com.zgjoymhqx.tm.jf;
import com.zgjoymhqx.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import oaidutil.OaidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private final OaidManager oaid = OaidManager.getInstance();
    private final McSdkManager sdk = McSdkManager.getInstance();

    /**
     * The flag is set before the activity is created, started and resumed, so JSBridge.init sees
     * it; going by the expected lists, true gives named reports such as L1 and false gives numeric
     * ones such as 1.
     */
    static ActivityController<MainActivity> launch(boolean newApi) {
        OaidManager.getInstance().isNewApi = newApi;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, 50 ms apart, for about five seconds; on timeout it returns quietly
     * and the caller's assertion fails instead.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The actions reported to the store's ad platform. */
    static List<String> reports() {
        List<String> actions = new ArrayList<>();
        for (String message : logs("OaidManager")) {
            if (message.startsWith("sendAdAction ")) {
                // Keeps the last word, because OaidManager logs the channel, app ID and action, so
                // "sendAdAction VIVO C100001 L2" gives L2.
                actions.add(message.substring(message.lastIndexOf(' ') + 1));
            }
        }
        return actions;
    }

    /** What the game's script received, quotes left out. */
    private static List<String> toJS() {
        List<String> calls = new ArrayList<>();
        for (String message : logs("ExportJavaFunction")) {
            // Turns JSBridge.cb {"isO":true} into cb {isO:true}, so the expected values need no
            // escaped quotes.
            calls.add(message.replace("JSBridge.", "").replace("\"", ""));
        }
        return calls;
    }

    private static void startApp(String packageName) {
        Context base = RuntimeEnvironment.getApplication();
        // The initializer of an anonymous subclass may call the protected attachBaseContext, so
        // onCreate sees the package name under test while other calls reach the real application.
        new MyApplication() {{
            attachBaseContext(new ContextWrapper(base) {
                @Override
                public String getPackageName() {
                    return packageName;
                }
            });
        }}.onCreate();
    }

    @Test
    public void applicationPicksChannelFromPackageName() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Drops earlier log lines, such as the test application's own appinit; a xiaomi package is
        // expected to log no appinit at all.
        ShadowLog.clear();
        startApp("com.ttt.ttt.vivo");
        startApp("com.ttt.ttt.nearme.gamecenter");
        startApp("com.ttt.ttt.Huawei");
        startApp("com.ttt.ttt.xiaomi");
        assertEquals(List.of("appinit VIVO C100001 newApi=true", "appinit OPPO C100002 newApi=true",
                "appinit HUAWEI C100003 newApi=true"), logs("OaidManager"));
    }

    @Test
    public void firstLaunchReportsActivationOnce() {
        launch(true);
        MainActivity activity = launch(true).get();
        assertEquals(List.of("active"), reports());
        // Resetting the stored flag makes the next launch a first one again, which the old API
        // reports as 1.
        SPUtil.putValue(activity, "firsttime", 0);
        launch(false);
        assertEquals(List.of("active", "1"), reports());
    }

    @Test
    public void enterAndGameOverReportPerApi() {
        launch(true);
        JSBridge.engterGame();
        // The twelve game overs are expected to report L2 to L10 in steps of two; under the old
        // API, the two entries and the one game over add only 3.
        for (int i = 0; i < 12; i++) {
            JSBridge.gameOver();
        }
        oaid.isNewApi = false;
        JSBridge.engterGame();
        JSBridge.engterGame();
        JSBridge.gameOver();
        assertEquals(List.of("active", "L1", "L2", "L4", "L6", "L8", "L10", "3"), reports());
    }

    @Test
    public void nothingIsReportedBeforeInit() {
        // No launch runs here, so the init flag is cleared directly in case an earlier test set
        // it; then neither overload may report.
        JSBridge.isOaid = false;
        JSBridge.sendAdAction(2.0);
        JSBridge.sendAdAction("2");
        assertEquals(List.of(), reports());
    }

    @Test
    public void cbTellsTheBrand() {
        // Brand OnePlus with manufacturer Xiaomi is expected to set isO and isM together.
        ShadowBuild.setBrand("OnePlus");
        ShadowBuild.setManufacturer("Xiaomi");
        JSBridge.cb();
        idle();
        ShadowBuild.setBrand("HONOR");
        ShadowBuild.setManufacturer("HONOR");
        JSBridge.cb();
        idle();
        assertEquals(List.of("cb {isO:true,isM:true,isH:false}", "cb {isO:false,isM:false,isH:true}"), toJS());
    }

    @Test
    public void payForBuyAnswersAsTheStorePays() {
        sdk.setPays(false);
        JSBridge.payForBuy(3, 6, "gold");
        idle();
        sdk.setPays(true);
        JSBridge.payForBuy(4, 6, "gold");
        idle();
        JSBridge.doOrder();
        idle();
        // The singleton keeps the store answer, so it is reset here; doOrder answers with pid 4,
        // the order McSdkManager recorded as paid.
        sdk.setPays(false);
        assertEquals(List.of("payForBuy {paysucc:0,pid:3}", "payForBuy {paysucc:1,pid:4}",
                "doOrder {orderSuccess:1,orderPayID:4}"), toJS());
    }

    @Test
    public void adSettingAndLanguageComeFromTheSdk() {
        JSBridge.getGGType();
        idle();
        assertEquals(List.of("getGGType {gType:0}"), toJS());
        // The result is compared with McSdkManager's own answer rather than a fixed number, so the
        // test holds under any default locale.
        assertEquals(sdk.getLanguageType(), JSBridge.getLanguageType());
    }

    @Test
    public void insertAdHoldsBackInReviewAndReportsClicksAndShows() {
        // After the two shows, the ad field of McSdkManager holds the listener of the last one,
        // and the clicks go to that listener.
        oaid.gamechannel = OaidManager.Channel.OPPO;
        MainActivity activity = launch(false).get();
        JSBridge.onShowInsertAD("1");
        JSBridge.onShowInsertAD("2");
        idle();
        jf ad = sdk.ad;
        ad.onClick();
        ad.onClick();
        assertEquals(List.of("1", "5"), reports());
        for (int i = 0; i < 4; i++) {
            ad.onClick();
        }
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000));
        Resources resources = activity.getResources();
        // getString answers every id with tomorrow's date, and a second init receives it through a
        // wrapper context.
        Resources dated = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                resources.getConfiguration()) {
            @Override
            public String getString(int id) {
                return tomorrow;
            }
        };
        JSBridge.init(activity, new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return dated;
            }
        });
        // The field is cleared first, so assertNull proves the next insert ad never reached
        // McSdkManager, which would otherwise store its listener.
        sdk.ad = null;
        JSBridge.onShowInsertAD("1");
        idle();
        assertNull(sdk.ad);
        oaid.isNewApi = true;
        oaid.gamechannel = OaidManager.Channel.VIVO;
        // Under VIVO and the new API, ten shows are expected to report every second one, from
        // screen2 to screen10.
        for (int i = 0; i < 10; i++) {
            JSBridge.onShowInsertAD("2");
            idle();
        }
        // With the stored click count reset, six clicks give click1 to click5, and the sixth
        // reports nothing.
        SPUtil.putValue(activity, "firstadclick", 0);
        for (int i = 0; i < 6; i++) {
            sdk.ad.onClick();
        }
        assertEquals(List.of("1", "5", "6", "7", "screen2", "screen4", "screen6", "screen8", "screen10",
                "click1", "click2", "click3", "click4", "click5"), reports());
    }

    @Test
    public void videoAdAnswersEachOutcome() {
        launch(false);
        // McSdkManager plays the video through show, award and close(true); together with the
        // test's close(false) and failure, the script is expected to get codes 203, 200, 202 and
        // 201, and the failure also shows a toast.
        JSBridge.onShowVideoAD();
        idle();
        sdk.ad.onClose(false);
        sdk.ad.onFailed("no ad");
        idle();
        assertEquals("暂时无广告请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("onShowVideoAD {code:203}", "onShowVideoAD {code:200}", "onShowVideoAD {code:202}",
                "onShowVideoAD {code:201}"), toJS());
        assertEquals(List.of("1", "9"), reports());
        // A second play adds no report; a third play, and a fourth under the new API, add 10 and
        // vclick4.
        JSBridge.onShowVideoAD();
        idle();
        assertEquals(List.of("1", "9"), reports());
        JSBridge.onShowVideoAD();
        idle();
        oaid.isNewApi = true;
        JSBridge.onShowVideoAD();
        idle();
        assertEquals(List.of("1", "9", "10", "vclick4"), reports());
    }

    @Test
    public void toastShakeAndSdkCallsReachTheDevice() throws InterruptedException {
        MainActivity activity = launch(true).get();
        JSBridge.androidToast("hi");
        JSBridge.DeviceShake();
        JSBridge.yszc();
        JSBridge.moreGame();
        JSBridge.shilitishi(12, "12+");
        JSBridge.onShowBannerAD();
        JSBridge.hideBanner();
        JSBridge.nativeCping(1, 2, 3);
        JSBridge.hideNativeCping();
        idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        await(() -> shadowOf(vibrator).getPattern() != null);
        // The pattern {0, 30} means no delay, then 30 ms of vibration.
        assertArrayEquals(new long[] {0, 30}, shadowOf(vibrator).getPattern());
        // Each SDK call leaves one McSdkManager log line, and ysxy receives the activity itself.
        assertEquals(List.of("ysxy " + activity, "more", "shilingtishi 12 12+", "aqed", "hideHengfObg",
                "nativeCpingObg 1 2 3", "hideNativeCpingObg"), logs("McSdkManager"));
    }
}
