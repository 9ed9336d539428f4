package com.caldatec.dkwv;

/**
 * Work that McUIManager runs on the main thread.
 */
public interface RunUICallback {
    void uiCallBack();
}
