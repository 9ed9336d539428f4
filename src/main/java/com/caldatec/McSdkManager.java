package com.caldatec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caldatec.dkwv.AdListener;
import com.caldatec.dkwv.ExitListener;
import com.caldatec.xxtuat.TakeNumValue;

/**
 * The SDK's side of the game's activity. No ad network and no channel pages are named in this code
 * and none can be had here, so each ad, the "more games" page and the privacy page show as a plain
 * placeholder on the game's activity. The services that would take the lifecycle calls are not
 * linked either; each call is logged.
 */
public class McSdkManager {

    public static McSdkManager instance;
    Activity activity;
    boolean videoReady = false;

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    public void activityInit(Activity activity) {
        this.activity = activity;
    }

    public void onStart() {
        Log.i("McSdk", "onStart");
    }

    public void onResume() {
        Log.i("McSdk", "onResume");
    }

    public void onPause() {
        Log.i("McSdk", "onPause");
    }

    public void onStop() {
        Log.i("McSdk", "onStop");
    }

    public void onRestart() {
        Log.i("McSdk", "onRestart");
    }

    public void onDestroy() {
        Log.i("McSdk", "onDestroy");
        activity = null;
    }

    public void onNewIntentInvoked(Intent intent) {
        Log.i("McSdk", "onNewIntentInvoked");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("McSdk", "onActivityResult");
    }

    /**
     * Interstitial ad. "Open" stands for the player tapping the ad.
     */
    public void showInsertAd(final AdListener listener) {
        if (activity == null) {
            listener.onFailed("no activity");
            return;
        }
        showPlaceholder(activity, "Interstitial ad", "Open", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick();
                listener.onClose(true);
            }
        }, "Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClose(false);
            }
        });
        listener.onShow();
    }

    /**
     * Banner ad: a strip at the bottom of the activity's content.
     */
    public void showBannerAd(final AdListener listener) {
        if (activity == null) {
            listener.onFailed("no activity");
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        listener.onShow();
    }

    public void preloadVideo() {
        videoReady = true;
    }

    /**
     * Rewarded video: needs a preloaded one, which showing uses up. Closing it earns the award.
     */
    public void showVideoAd(final AdListener listener) {
        if (activity == null || !videoReady) {
            listener.onFailed("no video ready");
            return;
        }
        videoReady = false;
        showPlaceholder(activity, "Video ad", "Open", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick();
                listener.onClose(true);
            }
        }, "Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCompleteAward();
                listener.onClose(false);
            }
        });
        listener.onShow();
    }

    public void more() {
        showPlaceholder(activity, "More games", null, null, "Close", null);
    }

    public void showPrivacyPolicy(Activity activity) {
        showPlaceholder(activity, "Privacy policy", null, null, "Close", null);
    }

    /**
     * The app's string resource "language", looked up by name because the SDK does not know the
     * app's R.
     */
    public int getLanguageType() {
        int id = activity.getResources().getIdentifier("language", "string", activity.getPackageName());
        return Integer.parseInt(activity.getString(id));
    }

    public int getGGValue() {
        return TakeNumValue.getInstance().getGType();
    }

    public void exit(final ExitListener exitListener) {
        final Activity game = activity;
        showPlaceholder(game, "Exit the game?", "Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitListener.onExit();
                game.finish();
            }
        }, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitListener.onCancel();
            }
        });
    }

    private void showPlaceholder(Activity on, String title, String yes, DialogInterface.OnClickListener onYes,
                                 String no, DialogInterface.OnClickListener onNo) {
        new AlertDialog.Builder(on).setTitle(title).setPositiveButton(yes, onYes).setNegativeButton(no, onNo).show();
    }
}
