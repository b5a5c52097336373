package app.core.sdk.command.listener;

import app.lock.error.OperationException;

/**
 * Lock status notifications of a connection (0 locked, 1 unlocked).
 */
public interface StatusCallback {
    void onStatusCode(int statusCode);

    void onError(OperationException error);
}
