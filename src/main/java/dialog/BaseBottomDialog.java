package dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the layout {@link #layoutId} (at the bottom of the screen when {@link #showBottom}),
 * whose views the {@link #viewBinder} wires up.
 */
public abstract class BaseBottomDialog extends DialogFragment {
    public int layoutId;
    public DialogViewBinder viewBinder;
    public float dimAmount = 0.5f;
    public boolean showBottom = true;
    public boolean cancelable = true;

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (viewBinder != null) {
            viewBinder.onBindView(new DialogViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(cancelable);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (showBottom) {
                params.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(params);
        }
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /** Closes the dialog; allowStateLoss also closes it after the activity saved its state. */
    public void dismissDialog(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
