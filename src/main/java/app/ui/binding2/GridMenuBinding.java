/*
 * Abstract data-binding type for a menu grid of fourteen LinearLayout entries, each published as a
 * final field. A SharePanelModel is attached through the subclass's setListViewModel and kept in
 * mListViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class GridMenuBinding extends ViewDataBinding {
    public final LinearLayout llAboutWe;
    public final LinearLayout llAlarManager;
    public final LinearLayout llAntiLost;
    public final LinearLayout llCall;
    public final LinearLayout llContactCaptain;
    public final LinearLayout llEcg;
    public final LinearLayout llHeart;
    public final LinearLayout llMessage;
    public final LinearLayout llOther;

    public final LinearLayout llPrintf;
    public final LinearLayout llRegistration;
    public final LinearLayout llSettings;
    public final LinearLayout llSleep;
    public final LinearLayout llSos;
    public SharePanelModel mListViewModel;

    public abstract void setListViewModel(SharePanelModel vm);

    /**
     * Parameters are positional, with a TextView sitting between llOther and llPrintf. Callers
     * building this binding must pass views in exactly this order, because most parameters share
     * the LinearLayout type and a swap still compiles.
     */
    public GridMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llAboutWe,
                           LinearLayout llAlarManager, LinearLayout llAntiLost, LinearLayout llCall,
                           LinearLayout llContactCaptain, LinearLayout llEcg, LinearLayout llHeart,
                           LinearLayout llMessage, LinearLayout llOther, TextView tvCollectCount,
                           LinearLayout llPrintf, LinearLayout llRegistration, LinearLayout llSettings,
                           LinearLayout llSleep, LinearLayout llSos) {
        super(bindingComponent, root, localFieldCount);
        // Each field takes the like-named parameter, so a swapped argument would wire the wrong
        // menu entry without any error.
        this.llAboutWe = llAboutWe;
        this.llAlarManager = llAlarManager;
        this.llAntiLost = llAntiLost;
        this.llCall = llCall;
        this.llContactCaptain = llContactCaptain;
        this.llEcg = llEcg;
        this.llHeart = llHeart;
        this.llMessage = llMessage;
        this.llOther = llOther;
        this.llPrintf = llPrintf;

        this.llRegistration = llRegistration;
        this.llSettings = llSettings;
        this.llSleep = llSleep;
        this.llSos = llSos;
    }

}
