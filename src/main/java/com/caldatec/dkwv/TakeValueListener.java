package com.caldatec.dkwv;

/**
 * Receives the value string that TakeNumManager hands on.
 */
public interface TakeValueListener {
    void doCallBack(String paramData);
}
