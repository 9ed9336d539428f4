package com.caldatec.dkwv;

/**
 * Answer of the exit confirmation.
 */
public interface ExitListener {
    void onExit();

    void onCancel();
}
