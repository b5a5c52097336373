package lib.recycler.adapter.item;

import android.databinding.ViewDataBinding;

/**
 * One kind of row of a data-binding RecyclerView adapter: names its layout, receives the binding
 * inflated from it, sets its listeners once and binds each data object shown in the row.
 */
public abstract class BindingItem<T> {

    public abstract int getLayoutId();

    public abstract void setBinding(ViewDataBinding binding);

    public abstract void initListeners();

    public abstract void bindData(T data, int position);
}
