package com.caldatec;

import android.app.Application;
import android.util.Log;

import com.caldatec.dkwv.TakeValueListener;
import com.caldatec.xxtuat.TakeNumManager;

/**
 * The app's base Application: takes the value that sets the ad strategy when the app starts.
 */
public class McSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TakeNumManager.getInstance().init(this, new TakeValueListener() {
            @Override
            public void doCallBack(String paramData) {
                Log.i("McSdk", "take value: " + paramData);
            }
        });
    }
}
