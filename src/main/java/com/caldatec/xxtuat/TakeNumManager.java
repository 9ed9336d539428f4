/*
 * Starts value parsing. init saves the context and the listener, then passes the fixed tn string
 * to doBackLister. doBackLister parses that string into TakeNumValue and then hands the same raw
 * string to the listener.
 */
package com.caldatec.xxtuat;

import android.content.Context;

import com.caldatec.dkwv.TakeValueListener;

public class TakeNumManager {

    public static TakeNumManager instance;
    Context paramContext;
    TakeValueListener backLister;
    public String tn = "110GG1";
    String sendMessage;
    String umenChannel;
    String pkgName;
    String pkg;

    public TakeNumManager() {
    }

    public static TakeNumManager getInstance() {
        if (instance == null) {
            instance = new TakeNumManager();
        }
        return instance;
    }

    public void doBackLister(TakeValueListener takeValueListener, String paramData) {
        System.out.println("backlistener");
        TakeNumValue.getInstance().initValue(paramData);
        takeValueListener.doCallBack(paramData);
    }

    public void init(Context paramContext, TakeValueListener takeValueListener) {
        // This is stored before doBackLister runs because TakeNumValue.setRealValue reads this
        // context.
        this.paramContext = paramContext;
        backLister = takeValueListener;
        System.out.println("guding110gg3");
        doBackLister(takeValueListener, tn);
    }
}
