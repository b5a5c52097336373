package app.core.sdk.command.listener;

import app.lock.error.OperationException;

/**
 * Alarm events a padlock sends to the phone (1 start alarm, 2 stop alarm).
 */
public interface PhoneNotifyCallback {
    void onPhoneEvent(int event);

    void onError(OperationException error);
}
