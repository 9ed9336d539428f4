/*
 * Application subclass that runs McSdkApplication's setup, then prints one line.
 */
package com.minezo.hcryx;

import com.caldatec.McSdkApplication;

public  class MyApplication  extends McSdkApplication
{
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("需继承QDApplication");
    }
}
