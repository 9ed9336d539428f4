package com.caldatec.dkwv;

/**
 * Events of one ad, as McSdkManager reports them.
 */
public interface AdListener {
    void onShow();

    void onClick();

    /**
     * isOpen is true when the ad closes because the player opened it.
     */
    void onClose(boolean isOpen);

    void onFailed(String msg);

    void onCompleteAward();
}
