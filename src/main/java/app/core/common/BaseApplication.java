/*
 * Application base that leaves start-up, service state and main activity choice to subclasses. It
 * counts resumed activities to tell whether the app is in the foreground.
 */
package app.core.common;

import android.app.Application;

public abstract class BaseApplication extends Application {

    /**
     * App初始化
     */
    public abstract void onInit();

    /**
     * 应用核心进程初始化
     */
    public abstract void onAppCreate();

    /**
     * 初始化各种内部模块
     */
    public abstract void markServiceStarted();

    /**
     * 释放资源
     */
    public abstract void markServiceStopped();

    /**
     * 是否为调试模式
     */
    public abstract boolean isServiceRunning();

    /**
     * 服务类
     */
    public abstract Class<?> getMainActivity();

    /**
     * Stays correct only if every onActivityResumed call is matched by an onActivityPaused call;
     * nothing stops it going negative.
     */
    public int resumedActivities;

    public void onActivityResumed() {
        resumedActivities++;
    }

    public void onActivityPaused() {
        resumedActivities--;
    }

    public boolean isForeground() {
        return resumedActivities > 0;
    }

    /**
     * Simply delegates to the subclass's getMainActivity.
     */
    public Class<?> getHomeActivityClass() {
        return getMainActivity();
    }
}
