/*
 * Base for the app's screens. onCreate sets up the application reference, a DialogManager and a
 * CompositeDisposable, which onDestroy later disposes and dismisses, so subclasses must call
 * super.onCreate before using them. Resume, pause and stop are reported to the BaseApplication,
 * and onStop sets the stopped flag once the app is no longer in the foreground. Static helpers
 * build intents for other BaseActivity subclasses. initRefreshLayout wires a pull-to-refresh
 * layout whose events come back to onRefresh, and hook methods such as hasRefreshHeader,
 * isLoadMoreEnabled and onSecondaryAction return defaults that subclasses override.
 */
package app.device.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.util.ByteUtils;
import app.core.common.BaseApplication;
import app.device.control.SharePanelModel;
import app.device.listener.ClickListener;
import app.res.strings.ColorResources;
import app.util.Toast2;
import dialog.DialogManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends RxAppCompatActivity implements OnRefreshListener {

    public BaseApplication app;
    public DialogManager dialogHelper;
    public CompositeDisposable disposables;
    public SmartRefreshLayout refreshLayout;
    /**
     * Set in onStop when the app has left the foreground, and nothing in this class resets it to
     * false. BleDeviceActivity reads it to pick the background-disconnect message.
     */
    public boolean stopped = false;

    public void showToast(String content) {
        Toast2.show(content, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels every subscription added through addDisposable, and the isDisposed
        // check avoids disposing twice.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        // Dismisses any dialog still shown by this activity's DialogManager, so none outlives the
        // window.
        dialogHelper.dismissAll();
    }

    /**
     * Starts clazz for a result, and code comes back to the caller in onActivityResult.
     */
    public static void launchForResult(Activity activity, int code,
                                        Class<? extends BaseActivity> clazz) {
        final Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, code);
    }

    public static void launchWithBundle(Context context, Bundle bundle,
                                           Class<? extends BaseActivity> clazz) {
        final Intent intent = new Intent(context, clazz);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The bundle travels under the extra key "bundle", so the target must read it with that
        // key.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, Class<? extends BaseActivity> clazz) {
        final Intent intent = new Intent(context, clazz);

        if (!(context instanceof Activity)) {
            // Unlike launchWithBundle, a non-Activity caller here also clears the existing task,
            // so the new screen becomes the task's only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a share panel model whose close action runs onBackPressed, so closing the panel
     * leaves the screen.
     */
    public SharePanelModel createConfirmDialog(String message) {
        return new SharePanelModel(message,
            new SharePanelModel.CloseListener() {
                @Override
                public void onClosed() {
                    onBackPressed();
                }
            });
    }

    /**
     * Like createConfirmDialog, but closing goes through onBackPressedCompat and hiding calls
     * onSecondaryAction, and both can be overridden. iconResource is handed to the panel together
     * with the hide listener.
     */
    public SharePanelModel createConfirmDialogWithAction(String message, int iconResource) {
        SharePanelModel mPanelModel =
                new SharePanelModel(message,
                        new SharePanelModel.CloseListener() {
                            @Override
                            public void onClosed() {
                                onBackPressedCompat();

                            }
                        });
        mPanelModel.setPanelListener(
                new SharePanelModel.HideListener() {
                    @Override
                    public void onHidden() {
                        onSecondaryAction();
                    }
                },
                iconResource);
        return mPanelModel;
    }

    public void initRefreshLayout(int id, boolean refreshable) {
        refreshLayout = (SmartRefreshLayout) findViewById(id);

        // If the layout has no view with this id, refresh setup is skipped entirely and
        // refreshLayout stays null.
        if (refreshLayout == null) {
            return;
        }

        if (hasRefreshHeader()) {
            refreshLayout.setRefreshHeader(createRefreshHeader());
        }

        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());

        // autoRefresh is posted to the view's queue, so it runs after this method returns. By then
        // the listener registered below is in place and receives the resulting onRefresh.
        if (refreshable) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            });
        }

        refreshLayout.setOnRefreshListener(this);
    }

    public MaterialHeader createRefreshHeader() {
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeResources(ColorResources.red);
        return header;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Do nothing. Used by subclass.
    }

    public void addDisposable(Disposable subscription) {
        disposables.add(subscription);
    }

    /**
     * app, dialogHelper and disposables only exist after this runs. onDestroy, addDisposable and
     * the dialog helpers would throw NullPointerException on a subclass that skipped the super
     * call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ByteUtils.applyWindowStyle(this, true);
        app = (BaseApplication) getApplication();
        dialogHelper = new DialogManager(this);
        disposables = new CompositeDisposable();
    }

    public void showLoadingDialog(String message, boolean isCancelable) {
        dialogHelper.showLoading(message, isCancelable);
    }

    public void dismissDialog() {
        dialogHelper.dismissLoading();
    }

    public boolean hasRefreshHeader() {
        return true;
    }

    public boolean isRefreshable() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * Attaches a ClickListener bound to this activity and returns the view cast to the caller's
     * type. The cast is unchecked, so a wrong T fails with ClassCastException at the call site,
     * and an unknown id throws NullPointerException on setOnClickListener.
     */
    public <T extends View> T findClickableView(int viewId) {
        View view = findViewById(viewId);
        view.setOnClickListener(new ClickListener(this));

        return (T) view;
    }

    public void showToastRes(int id) {
        Toast2.show(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application hears about every resume and pause, and onStop later asks it through
        // isForeground.
        app.onActivityResumed();
        app.onAppCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
        app.onActivityPaused();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when the app is no longer in the foreground does onStop call app.onInit and mark
        // this screen as stopped.
        if (!app.isForeground()) {
            app.onInit();
            stopped = true;
        }
    }

    /**
     * By default this only forwards to onBackPressed. Subclasses can override it to change what
     * closing the action panel does.
     */
    public void onBackPressedCompat() {
        onBackPressed();
    }

    public void onSecondaryAction() {
        // Do nothing. Used by subclass.
    }

    public void clearWindowBackground() {
        getWindow().getDecorView().setBackground(null);
    }
}
