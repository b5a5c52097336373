package dialog;

/**
 * Binds the views of a bottom dialog's layout once it is inflated.
 */
public interface DialogViewBinder {
    void onBindView(DialogViewHolder holder, BaseBottomDialog dialog);
}
