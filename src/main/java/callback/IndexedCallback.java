/*
 * Callback that receives a row holder, its item and the row number together.
 */
package callback;

import app.recycler.SparseViewHolder;

/**
 * 带序号的事件回调
 */
public interface IndexedCallback<T> {
    void dispatch(SparseViewHolder row, T item, int rowNumber);
}
