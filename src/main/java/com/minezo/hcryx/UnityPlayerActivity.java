/*
 * Hosts the Unity player and passes each lifecycle event to the McSdkManager singleton. It offers
 * public methods that show ads, read package data and show toasts. The three ad methods each wrap
 * an AdListener that relays show, click, close, failure and reward events to the Unity object
 * DDOL/NativeBridge, echoing the caller's JSON string. onPause starts a thread that counts the
 * seconds while the process is neither foreground nor visible. onResume stops that thread and
 * shows an interstitial once the count reaches 25, provided the ad strategy is at least 1.
 */
package com.minezo.hcryx;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.caldatec.McSdkManager;
import com.caldatec.McUIManager;
import com.caldatec.dkwv.ExitListener;
import com.caldatec.dkwv.RunUICallback;
import com.caldatec.dkwv.AdListener;

import java.util.List;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {

    // Shared between the UI thread and the timer thread.
    private volatile boolean _isRunning = true;
    /**
     * Time of the last one-second tick. onPause sets it, so the first tick comes a second after
     * pausing, and the timer thread then advances it.
     */
    long lastCheckTime;
    /**
     * Seconds counted in the background since the last pause. onPause resets it to 0, the timer
     * thread raises it and onResume reads it.
     */
    volatile int runCount;

    @Override
    protected  void onCreate(Bundle savedInstanceState)
    {
        // Window features only take effect before content is added to the window, so this runs
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        McSdkManager.getInstance().activityInit(this);
        System.out.println("====UnityPlayerActivity===oncrate==");
    }

    @Override
    protected  void onNewIntent(Intent l_NewIntent)
    {
        // Replaces the stored intent so later getIntent calls return this one, then lets the SDK
        // see it.
        this.setIntent(l_NewIntent);
        McSdkManager.getInstance().onNewIntentInvoked(l_NewIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        McSdkManager.getInstance().onDestroy();
        // Ends the timer thread of a pause that no resume followed.
        _isRunning = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        McSdkManager.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        McSdkManager.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        McSdkManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        McSdkManager.getInstance().onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * a_Json is not read here; it is passed back unchanged as the argument of every event sent to
     * Unity. When onResume calls this method, a_Json is an empty string.
     */
    public void showInsertAd(final String a_Json) {
        McSdkManager.getInstance().showInsertAd(new  AdListener() {
                @Override
                public void onShow() {
                    UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdShow", a_Json);
                }

                @Override
                public void onClick() {
                    UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdClick", a_Json);
                }

                @Override
                public void onClose(boolean isOpen) {
                    // A close reported with isOpen true sends nothing to Unity; only isOpen false
                    // produces onAdClose.
                    if(!isOpen)
                        UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdClose", a_Json);
                }

                @Override
                public void onFailed(String msg) {
                    // Only this ad type logs the failure text, and Unity receives just a_Json, not
                    // msg.
                    Log.d("unity", "插屏广告播放失败: " + msg);
                    UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdFailed", a_Json);
                }

                @Override
                public void onCompleteAward() {
                    UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onVideoPlayComplete", a_Json);
                }
            }
        );
    }

    public void  showBannerAd(final String  a_Json){

        // Uses the same event mapping as showInsertAd, except that failures are not logged.
        McSdkManager.getInstance().showBannerAd(new  AdListener () {
            @Override
            public void onShow() {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdShow", a_Json);
            }

            @Override
            public void onClick() {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdClick", a_Json);
            }

            @Override
            public void onClose(boolean isOpen) {
                if(!isOpen)
                    UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdClose", a_Json);
            }

            @Override
            public void onFailed(String msg) {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdFailed", a_Json);
            }

            @Override
            public void onCompleteAward() {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onVideoPlayComplete", a_Json);
            }
        });

    }

    public void  LoadShiPing()
    {
        // Asks the SDK to preload a video ad and sends nothing to Unity.
        McSdkManager.getInstance().preloadVideo();
    }

    //视频广告
    public void  showVideoAd(final  String a_Json) {

        // Uses the same listener mapping as the other ad methods, and onCompleteAward is forwarded
        // as onVideoPlayComplete.
        McSdkManager.getInstance().showVideoAd(new AdListener () {
            @Override
            public void onShow() {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdShow", a_Json);
            }

            @Override
            public void onClick() {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdClick", a_Json);
            }

            @Override
            public void onClose(boolean isOpen) {
                if(!isOpen)
                    UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdClose", a_Json);
            }

            @Override
            public void onFailed(String msg) {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onAdFailed", a_Json);
            }

            @Override
            public void onCompleteAward() {
                UnityPlayer.UnitySendMessage("DDOL/NativeBridge", "onVideoPlayComplete", a_Json);
            }
        });

    }
    /**
     * These three methods return fixed answers without consulting the SDK: both flags are always
     * true and the game id is always 0.
     */
    public  boolean  hasMore() {
        return true;
    }

    public boolean  hasYszc() {
        return true;
    }

    public  int getGameId() {
        return 0;
    }

    public void  more() {
        McSdkManager.getInstance().more();
    }

    public  void  yszc()
    {
        // Runs showPrivacyPolicy through McUIManager.runUiThread instead of calling it directly on
        // the calling thread.
        McUIManager.getInstance().runUiThread(new RunUICallback() {
            @Override
            public void uiCallBack() {
                McSdkManager.getInstance().showPrivacyPolicy(UnityPlayerActivity.this);
            }
        });
    }
    public  int  getLanguageType(){
        return  McSdkManager.getInstance().getLanguageType();
    }

    /**
     * Returns the SDK's GG value; onResume requires it to be at least 1 before showing the
     * interstitial.
     */
    public  int getAdverStratety() {
        return  McSdkManager.getInstance().getGGValue();
    }

    public String getGameVersion(){
        String packageName = getPackageName();
        PackageManager pm = getPackageManager();
        String ret = "0.0.0";
        try {
            PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
            // Joins code and name with a dot, so versionCode 12 and versionName 1.3 give 12.1.3.
            // If the package lookup fails, the default 0.0.0 stays.
            ret = pinfo.versionCode + "." + pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    public String getUMKey(){
        PackageManager pm = this.getPackageManager();
        ApplicationInfo appInfo = null;
        // This default is returned unchanged when the package, its meta-data bundle or the key is
        // absent.
        String ret = "000000000000000000000000";
        String metaDataKey = "5c304a15b465f5cdc50001c2";
        try {
            appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (null != appInfo) {
                if (appInfo.metaData != null) {
                    if (appInfo.metaData.containsKey(metaDataKey)) {
                    // Bundle.getString gives null if the entry exists but is not stored as a
                    // string, such as a purely numeric meta-data value.
                    ret = appInfo.metaData.getString(metaDataKey);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    /**
     * Reads UMENG_CHANNEL from the manifest meta-data the same way as getUMKey, with its own
     * default.
     */
    public String getUMChannel(){
        PackageManager pm = this.getPackageManager();
        ApplicationInfo appInfo = null;
        String ret = "VIVO1";
        String metaDataKey = "UMENG_CHANNEL";
        try {
            appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
         if (null != appInfo) {
                if (appInfo.metaData != null) {
                    if (appInfo.metaData.containsKey(metaDataKey)) {
                        ret = appInfo.metaData.getString(metaDataKey);
                    }
                }
         }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
     }

    public  void  toastShow(final  String  a_Str, int a_IsLongTime)
    {
        // An a_IsLongTime of exactly 1 gives a long toast, and any other value, including 0 or 2,
        // gives a short one.
        Toast.makeText(this,a_Str,a_IsLongTime==1? Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
    }



    public  void exitGame() {

        // Both callbacks only print, and neither finishes the activity here.
        McSdkManager.getInstance().exit(new ExitListener() {
            @Override
            public void onExit() {
                System.out.println("exit====");
            }

            @Override
            public  void onCancel() {
                System.out.println("cancel====");
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        McSdkManager.getInstance().onResume();
        // Clearing the flag makes the timer thread leave its loop, while runCount keeps the
        // seconds counted during the pause. For example, 30 background seconds with a strategy of
        // 1 show the interstitial, but 24 seconds do not.
        _isRunning = false;
        if (getAdverStratety() >= 1 && runCount >= 25) {
            showInsertAd("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        McSdkManager.getInstance().onPause();
        // The flag must be true before the thread starts, or its loop would exit at once.
        _isRunning = true;
        lastCheckTime = System.currentTimeMillis();
        runCount = 0;
        // A new thread is started on every pause, beginning from runCount 0.
        runTimerThread(this);
    }

    // Counts the seconds the app spends in the background while paused
    public void runTimerThread(final Context context) {
        Thread rt = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop keeps polling until onResume or onDestroy clears _isRunning.
                while (_isRunning) {
                    // A tick happens only when a full second has passed since lastCheckTime.
                    if ((System.currentTimeMillis() - lastCheckTime) >= 1 * 1000) {
                        lastCheckTime = System.currentTimeMillis();
                        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        // The list can include other processes, so only the entry whose name
                        // equals this package name is examined.
                        List<ActivityManager.RunningAppProcessInfo> runnings = am.getRunningAppProcesses();

                        for (ActivityManager.RunningAppProcessInfo running : runnings) {
                            if (running.processName.equals(context.getPackageName())) {
                                // Counts only when the process is neither foreground nor visible.
                                // A background or cached importance adds one, while a visible one
                                // adds nothing.
                                if (running.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && running.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                    System.out.println("qt--" + runCount);
                                    runCount++;
                                }
                                // Stops scanning after this process's entry, whether or not it
                                // counted.
                                break;
                            }
                        }
                    }
                }
            }
        });
        rt.start();
    }

}
