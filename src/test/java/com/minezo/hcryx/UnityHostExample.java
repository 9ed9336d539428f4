/*
 * Plays one session against the game's activity by making the bridge calls in turn, as the game's
 * scripts would. It prints dialog titles, the pressed buttons and the returned values, so the
 * output reads as a log of that session. ShadowLog.stream sends the McSdk and Unity log lines to
 * standard output as well.
 */
package com.minezo.hcryx;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app as Android would, and this plays the Unity scripts' part by
 * calling each bridge method of the game's activity once. Run with mvn -B test -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * Takes the most recent AlertDialog, prints its title and button text, and clicks that button.
     * It then idles the main looper so work posted by the click has run before the next step.
     */
    static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog \"" + shadowOf(dialog).getTitle() + "\": " + dialog.getButton(button).getText());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        game.showInsertAd("{\"ad\":\"insert\"}");
        press(AlertDialog.BUTTON_POSITIVE);
        game.showBannerAd("{\"ad\":\"banner\"}");
        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1).performClick();
        // The video must be loaded first: in McSdkManager, showVideoAd fails unless a preload has
        // marked a video ready.
        game.LoadShiPing();
        game.showVideoAd("{\"ad\":\"video\"}");
        // On the video dialog the negative button is Close, which McSdkManager reports as the
        // award and then the close.
        press(AlertDialog.BUTTON_NEGATIVE);
        System.out.println("hasMore: " + game.hasMore());
        game.more();
        press(AlertDialog.BUTTON_NEGATIVE);
        System.out.println("hasYszc: " + game.hasYszc());
        game.yszc();
        // The privacy dialog is only the latest one after the main looper has run its posted work,
        // so the looper is idled before pressing.
        shadowOf(Looper.getMainLooper()).idle();
        press(AlertDialog.BUTTON_NEGATIVE);
        System.out.println("getLanguageType: " + game.getLanguageType());
        System.out.println("getAdverStratety: " + game.getAdverStratety());
        System.out.println("getGameVersion: " + game.getGameVersion());
        System.out.println("getUMKey: " + game.getUMKey());
        System.out.println("getUMChannel: " + game.getUMChannel());
        System.out.println("getGameId: " + game.getGameId());
        game.toastShow("Hello from Unity", 1);
        System.out.println("toast shown: " + ShadowToast.getTextOfLatestToast());
        game.exitGame();
        // The positive button is Exit, which calls onExit and finishes the activity, so the next
        // line prints true.
        press(AlertDialog.BUTTON_POSITIVE);
        System.out.println("finishing: " + game.isFinishing());
    }
}
