/*
 * Holds the views for a screen with a title, two recycler lists and a custom drawer, plus an
 * EmptyHolder for list state. The constructor receives many views in a fixed positional order and
 * keeps four of them as fields. A subclass must pass its views in exactly this order, or the wrong
 * widget lands in each field.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.CustomDrawerLayout;
import com.meldatro.meldatro.ui_views.MaskLayerView;
import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import in.srain.cube.views.ptr.PtrFrameLayout;
import app.device.control.EmptyHolder;

public abstract class ListDrawerBindingBase extends ViewDataBinding {
    /**
     * The base class never sets listState itself, so it stays null until a subclass or caller
     * assigns it.
     */
    public EmptyHolder listState;
    public final TextView tvTitle;
    public final RecyclerView rvFirst;
    public final RecyclerView rvSecond;
    public final CustomDrawerLayout drawer;

    public ListDrawerBindingBase(final android.databinding.DataBindingComponent o, final View view, final int n, final TextView tvTitle, final FrameLayout flDropMenu, final PtrFrameLayout ptrFrameLayout, final PtrFrameLayout ptrFrameLayout2, final RecyclerView rvFirst, final RecyclerView rvSecond, final CustomDrawerLayout drawer, final LinearLayout linearLayout, final ImageView imageView, final ViewFlipperWithAnimation viewFlipperWithAnimation, final MaskLayerView maskLayerView, final FrameLayout frameLayout, final TextView textView, final TextView textView2, final TextView textView3, final TextView textView4) {
        super(o, view, n);
        this.tvTitle = tvTitle;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.drawer = drawer;
    }
}
