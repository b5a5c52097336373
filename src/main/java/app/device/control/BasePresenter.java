/*
 * Base for presenters: it gives subclasses a DialogManager for loading dialogs and alerts, an
 * optional SharePanelModel context, and helpers that show toasts or resolve strings through the
 * application context.
 */
package app.device.control;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.autoopen.AutoOpenManager;
import app.observable.ObservableModel;
import app.util.Toast2;
import dialog.DialogManager;

public class BasePresenter  extends ObservableModel {

    public DialogManager loader;

    public SharePanelModel context;

	public void showToast(String message) {
		Toast2.show(message, Toast.LENGTH_SHORT);
	}


	public void showToast(int msgId) {
		Toast2.show(msgId);
	}

	public SharePanelModel getContext() {
		return context;
	}


	/**
	 * Leaves loader and context null. LoginPresenter reaches this constructor implicitly and sets
	 * context itself, so its loader stays null.
	 */
	public BasePresenter() {

	}

	public BasePresenter(Activity activity) {
		this.loader = new DialogManager(activity);
	}

	public BasePresenter(SharePanelModel context, Activity activity) {
		this.context = context;
		this.loader = new DialogManager(activity);
	}

	/**
	 * Resolves the string through the application context from AutoOpenManager, not through an
	 * activity.
	 */
	public String getString4(int msgId) {
		Context context = AutoOpenManager.getAppContext();
		return context.getString(msgId);
	}
}
