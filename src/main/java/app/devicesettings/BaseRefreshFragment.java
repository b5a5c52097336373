package app.devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dialog.DialogManager;

/**
 * 实现下拉刷新监听器，提供下拉刷新列表刷新的接口。
 */

public abstract class BaseRefreshFragment extends d.p.a.h.a.b_2
		implements d.m.a.b.i.c_2 {

	public DialogManager progressDialog;
	public SmartRefreshLayout refreshLayout;
	public View rootView;
	public h.a.o.a_2 disposables;

	@Override
	public void N() {
		super.N();
		if (!disposables.b) {
			disposables.a();
		}
	}

	@Override
	public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.a(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			initView(savedInstanceState);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		progressDialog = new DialogManager(c());
		return rootView;
	}


	@Override
	public void b(Bundle savedInstanceState) {
		super.b(savedInstanceState);
		// 用于管理事件订阅的集合
		disposables = new h.a.o.a_2();
	}

	public abstract int getLayoutId();

	public abstract void initView(final Bundle savedInstanceState);

	/**
	 * 对RefreshLayout的相关属性做统一设置
	 *
	 * @param refreshLayoutResId 刷新控件布局id。
	 * @param needLoadDataNow    是否立即刷新
	 */
	public void bindRefreshLayout(int refreshLayoutResId,
										   boolean needLoadDataNow) {
		refreshLayout = rootView.findViewById(refreshLayoutResId);
		if (null == refreshLayout) {
			return;
		}
		if (isRefreshEnabled()) {
			MaterialHeader refreshHeader = createRefreshHeader();
			refreshLayout.a(refreshHeader);
		}
		refreshLayout.c(false);

		if (needLoadDataNow) {
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.a();
				}
			});
		}
		refreshLayout.a(this);
	}

	/**
	 * Override this method in a sub class to control
	 * the style of the refresh header.
	 *
	 * @return header of material style, never null.
	 */
	public MaterialHeader createRefreshHeader() {
		MaterialHeader refreshHeader = new MaterialHeader(i());
		refreshHeader.b(R.color.red);
		return refreshHeader;
	}

	/**
	 * Override this method in a sub class to
	 * disable this function.
	 *
	 * @return whether the refresh header is set
	 */
	public boolean isRefreshEnabled() {
		return Boolean.TRUE;
	}


}
