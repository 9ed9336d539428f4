/*
 * Tests the game's activity under Robolectric, with a freshly set-up activity for each test. A
 * test calls a bridge method as the game would and then checks what reached the game. It reads
 * that from the "Unity" log lines written by UnityPlayer.UnitySendMessage, and it also checks the
 * dialogs, views and toasts the SDK put up. Dialog buttons are clicked on the latest AlertDialog,
 * and the main looper is idled so posted callbacks run before the asserts.
 */
package com.minezo.hcryx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.caldatec.xxtuat.TakeNumValue;
import com.minezo.sxzy.R;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    ActivityController<UnityPlayerActivity> controller;
    UnityPlayerActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onStart and onResume are already logged before
        // any test step runs.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** What the game object DDOL/NativeBridge received, as "method message". */
    List<String> sent() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Each line reads "DDOL/NativeBridge method message"; removing the prefix leaves
            // "method message", so a call with an empty message keeps its trailing space, as in
            // "onAdShow ".
            out.add(item.msg.replace("DDOL/NativeBridge ", ""));
        }
        return out;
    }

    void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String latestTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void gameScreenHasNoTitleAndThePlayerAsContent() throws Exception {
        assertEquals(R.style.UnityThemeSelector, activity.getPackageManager()
                .getActivityInfo(activity.getComponentName(), 0).getThemeResource());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player must stay content child 0; the banner tests look for the banner at index 1
        // because of this.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        activity.showInsertAd("{}");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lifecycleReachesTheSdkAndAnAdFailsAfterDestroy() {
        // The expected log starts with the application's take step. Restarting runs onRestart,
        // then onStart and onResume again, before onNewIntentInvoked.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        activity.onActivityResult(1, 2, null);
        controller.destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("McSdk")) {
            calls.add(item.msg);
        }
        assertEquals(Arrays.asList("take value: 110GG1", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onNewIntentInvoked", "onActivityResult", "onDestroy"), calls);
        assertEquals("again", activity.getIntent().getAction());
        // After destroy, McSdkManager has cleared its activity, so the ad fails and the game
        // receives the call's message echoed back.
        activity.showInsertAd("{\"id\":1}");
        assertEquals(Collections.singletonList("onAdFailed {\"id\":1}"), sent());
    }

    @Test
    public void interstitialReportsShowClickAndClose() {
        activity.showInsertAd("{\"id\":2}");
        press(AlertDialog.BUTTON_POSITIVE);
        activity.showInsertAd("{\"id\":3}");
        press(AlertDialog.BUTTON_NEGATIVE);
        // Open reports a click but, per this list, no onAdClose for id 2; only Close reaches the
        // game as a close.
        assertEquals(Arrays.asList("onAdShow {\"id\":2}", "onAdClick {\"id\":2}",
                "onAdShow {\"id\":3}", "onAdClose {\"id\":3}"), sent());
    }

    @Test
    public void bannerShowsAtTheBottomAndReportsClicks() {
        activity.showBannerAd("{\"id\":4}");
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onAdShow {\"id\":4}", "onAdClick {\"id\":4}"), sent());
    }

    @Test
    public void videoNeedsAPreloadAndAwardsOnClose() {
        activity.LoadShiPing();
        activity.showVideoAd("{\"id\":5}");
        // Close reports the award and then the close; the second show fails because showing used
        // up the preload.
        press(AlertDialog.BUTTON_NEGATIVE);
        activity.showVideoAd("{\"id\":6}");
        assertEquals(Arrays.asList("onAdShow {\"id\":5}", "onVideoPlayComplete {\"id\":5}", "onAdClose {\"id\":5}",
                "onAdFailed {\"id\":6}"), sent());
    }

    @Test
    public void backFromBackgroundShowsAnInterstitialAfter25SecondsWithStrategy1() throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getPackageName();
        // Marking the app's process as cached makes it look like it is in the background while the
        // activity is paused.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        controller.pause();
        // While paused, a timer counts runCount; after 1.5 s it must have reached at least 1.
        Thread.sleep(1500);
        assertTrue(activity.runCount >= 1);
        controller.resume();
        // A resume soon after pausing shows nothing.
        assertEquals(Collections.emptyList(), sent());

        controller.pause();
        activity.runCount = 25;
        controller.resume();
        // With a count of 25 at resume and strategy 1, an interstitial is shown with an empty
        // message.
        assertEquals(Collections.singletonList("onAdShow "), sent());

        TakeNumValue.getInstance().setGGValue(0);
        controller.pause();
        activity.runCount = 25;
        controller.resume();
        // With the GG value set to 0, the same count of 25 adds no message.
        assertEquals(1, sent().size());

        Set<Thread> before = Thread.getAllStackTraces().keySet();
        controller.pause().stop().destroy();
        for (Thread timer : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(timer)) {
                // Any thread started after the snapshot, including the last pause's timer, must
                // end within 2 s of destroy.
                timer.join(2000);
                assertFalse(timer.isAlive());
            }
        }
    }

    @Test
    public void moreGamesAndPrivacyPagesShow() {
        assertTrue(activity.hasMore());
        activity.more();
        assertEquals("More games", latestTitle());
        assertTrue(activity.hasYszc());
        activity.yszc();
        // As in the host example, the privacy dialog appears only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Privacy policy", latestTitle());
    }

    @Test
    public void languageStrategyAndGameIdAnswerTheGame() {
        // The language comes from the app's "language" string resource, and strategy 1 matches the
        // GG value of the taken "110GG1".
        assertEquals(1, activity.getLanguageType());
        assertEquals(1, activity.getAdverStratety());
        assertEquals(0, activity.getGameId());
    }

    @Test
    public void gameVersionIsCodeDotName() {
        // Expected as version code, a dot, then version name.
        assertEquals("1.1.0", activity.getGameVersion());
    }

    @Test
    public void umKeyAndChannelComeFromMetaDataOrDefault() {
        // With no meta-data, both getters return their defaults.
        assertEquals("000000000000000000000000", activity.getUMKey());
        assertEquals("VIVO1", activity.getUMChannel());
        Bundle metaData = new Bundle();
        metaData.putString("5c304a15b465f5cdc50001c2", "key1");
        metaData.putString("UMENG_CHANNEL", "channel1");
        // Meta-data placed in the package's applicationInfo after launch is still picked up, so
        // both values are read on each call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        assertEquals("key1", activity.getUMKey());
        assertEquals("channel1", activity.getUMChannel());
    }

    @Test
    public void toastIsLongOnlyFor1() {
        activity.toastShow("long", 1);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // Duration 1 gives a long toast, while 2 gives a short one.
        activity.toastShow("short", 2);
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("short", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksFirstAndFinishesOnConfirm() {
        activity.exitGame();
        // Cancel reports onCancel and leaves the activity running; Exit finishes it.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.exitGame();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
