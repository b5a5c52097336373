/*
 * Base for fragments that refresh by pull-down, built on RxFragment. onCreateView inflates the
 * subclass layout once and reuses it afterwards. onCreate creates a CompositeDisposable, and
 * onDestroy disposes it. bindRefreshLayout wires a SmartRefreshLayout so that each pull calls this
 * fragment's onRefresh. Subclasses supply the layout id and initView, and call bindRefreshLayout
 * once rootView exists, that is, from initView or later.
 */
package app.devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

import dialog.DialogManager;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 实现下拉刷新监听器，提供下拉刷新列表刷新的接口。
 */

public abstract class BaseRefreshFragment extends RxFragment
		implements OnRefreshListener {

	public DialogManager progressDialog;
	/**
	 * Stays null if the id passed to bindRefreshLayout is not found in rootView.
	 */
	public SmartRefreshLayout refreshLayout;
	public View rootView;
	/**
	 * Created in onCreate; subscriptions added here end when the fragment is destroyed.
	 */
	public CompositeDisposable disposables;

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (!disposables.isDisposed()) {
			disposables.dispose();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated and initialised only on the first call, so initView runs once per
		// fragment instance and later calls reuse rootView.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), container, false);
			initView(savedInstanceState);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A reused rootView may still be attached to its previous container, and adding a view
		// that already has a parent throws, so it is detached first.
		if (parent != null) {
			parent.removeView(rootView);
		}

		// A new DialogManager is made on every view creation and replaces the previous one.
		progressDialog = new DialogManager(getActivity());
		return rootView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 用于管理事件订阅的集合
		disposables = new CompositeDisposable();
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
		// If the id is not found, the method leaves the layout unconfigured and sets no refresh
		// listener.
		if (null == refreshLayout) {
			return;
		}
		if (isRefreshEnabled()) {
			MaterialHeader refreshHeader = createRefreshHeader();
			refreshLayout.setRefreshHeader(refreshHeader);
		}
		// Only pull-down refresh is offered; load-more is turned off.
		refreshLayout.setEnableLoadMore(false);

		if (needLoadDataNow) {
			// Posting runs autoRefresh on a later main-thread message, after this setup has
			// returned.
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.autoRefresh();
				}
			});
		}
		refreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Override this method in a sub class to control
	 * the style of the refresh header.
	 *
	 * @return header of material style, never null.
	 */
	public MaterialHeader createRefreshHeader() {
		MaterialHeader refreshHeader = new MaterialHeader(getContext());
		refreshHeader.setColorSchemeResources(R.color.red);
		return refreshHeader;
	}

	/**
	 * Override this method in a sub class to
	 * disable this function.
	 *
	 * @return whether the refresh header is set
	 */
	public boolean isRefreshEnabled() {
		// Returns true by default, so the material header is installed unless a subclass returns
		// false.
		return Boolean.TRUE;
	}


}
