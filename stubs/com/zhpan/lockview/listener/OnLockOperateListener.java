// Stand-in for com.zhpan.lockview.listener.OnLockOperateListener (zhpan LockView, not served):
// what the LockView reports while the user slides its knob up (lock) or down (unlock).
package com.zhpan.lockview.listener;

public interface OnLockOperateListener {

    /** The knob was slid far enough up: releasing it now locks. */
    void onLockPrepared();

    /** The knob was slid far enough down: releasing it now unlocks. */
    void onUnLockPrepared();

    /** The knob is back within the threshold: releasing it does nothing. */
    void onNotPrepared();

    /** Released past the upper threshold. */
    void onLockStart();

    /** Released past the lower threshold. */
    void onUnlockStart();
}
