/*
 * Declares a single callback method that takes no arguments and returns nothing.
 */
package com.caldatec.util;

public interface NormalCallBack {
    void doCallBack();
}
