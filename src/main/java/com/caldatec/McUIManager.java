/*
 * Runs callback work on the main thread by posting it to the main looper, from one lazily created
 * shared instance.
 */
package com.caldatec;

import android.os.Handler;
import android.os.Looper;

import com.caldatec.dkwv.RunUICallback;

/**
 * Runs the SDK's UI work on the main thread.
 */
public class McUIManager {

    public static McUIManager instance;

    public static McUIManager getInstance() {
        if (instance == null) {
            instance = new McUIManager();
        }
        return instance;
    }

    /**
     * Each call makes a new Handler; the callback runs later, after the main thread's current
     * work, never before this method returns.
     */
    public void runUiThread(final RunUICallback runUICallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                runUICallback.uiCallBack();
            }
        });
    }
}
