/*
 * Adds single-layout binding and click wiring to the base adapter. Every data row uses one view
 * type and the layout from getLayoutId, filled by convert, while other types reuse the base
 * adapter's header, footer, empty, fail and error views. On each bind, the row root gets an
 * ItemClickBinding, and child views listed by id get bindings whose index selects the matching
 * listener, so each id list must stay parallel to its listener list.
 */
package app.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.recycler.SparseViewHolder;
import callback.IndexedCallback;
import callback.IndexedListener;
import callback.TypeMarker;

public abstract class BaseMultiTypeAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * childClickIds[i] is served by childClickListeners[i], and the touch lists pair the same way.
     */
    public ArrayList<Integer> childClickIds = new ArrayList<>();
    public ArrayList<IndexedCallback<T>> childClickListeners = new ArrayList<>();
    public ArrayList<Integer> childTouchIds = new ArrayList<>();
    public ArrayList<IndexedListener<T>> childTouchListeners = new ArrayList<>();
    public TypeMarker<T> itemListener;

    public abstract void convert(SparseViewHolder sparseViewHolder, T t, int i);

    public abstract int getLayoutId();

    public BaseMultiTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (isDataViewType(viewType)) {
            // Adapter positions count headers first, so with 2 headers, position 5 binds items[3].
            int position2 = position - getHeaderCount();
            SparseViewHolder viewHolder = (SparseViewHolder) holder;
            convert(viewHolder, this.items.get(position2), position2);
            viewHolder.rootView.setOnClickListener(new ItemClickBinding(this, viewHolder, position2));
            int j = 0;
            int childClickIndex = 0;
            while (true) {
                if (childClickIndex >= this.childClickIds.size()) {
                    break;
                }
                // Ids not present in this row's layout are skipped.
                if (viewHolder.rootView.findViewById(this.childClickIds.get(childClickIndex).intValue()) != null) {
                    viewHolder.rootView.findViewById(this.childClickIds.get(childClickIndex).intValue()).setOnClickListener(new ItemChildClickBinding(this, childClickIndex, viewHolder, position2));
                }
                childClickIndex++;
            }
            // Touch ids are searched only inside the holder's footer view, the root's second
            // child, and only when both touch lists are non-empty.
            if (this.childTouchIds.size() > 0 && this.childTouchListeners.size() > 0 && viewHolder.getFooterView() != null) {
                ViewGroup viewGroup = (ViewGroup) viewHolder.getFooterView();
                while (true) {
                    int j2 = j;
                    if (j2 >= this.childTouchIds.size()) {
                        break;
                    }
                    if (viewGroup.findViewById(this.childTouchIds.get(j2).intValue()) != null) {
                        viewGroup.findViewById(this.childTouchIds.get(j2).intValue()).setOnClickListener(new ItemChildTouchBinding(this, j2, viewHolder, position2));
                    }
                    j = j2 + 1;
                }
            }
        }
    }

    @Override
    public int getViewType(int position, T t) {
        // All items share one type, and it passes isDataViewType, so onCreateViewHolder inflates
        // getLayoutId for every data row.
        return 100001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isDataViewType(viewType)) {
            return SparseViewHolder.create(this.context, getLayoutId(), parent);
        }
        // Header types are pageCache keys. A key must be 200000 or more to reach this branch,
        // since smaller non-reserved values count as data types.
        if (this.cacheEnabled && this.pageCache.get(viewType) != null) {
            return new SparseViewHolder(this.pageCache.get(viewType));
        }
        switch (viewType) {
            case 100002:
                // The footer container is created lazily and shared; it is the same instance the
                // base adapter fills in addFooterView.
                if (this.footerContainer == null) {
                    this.footerContainer = new RelativeLayout(this.context);
                }
                return new SparseViewHolder(this.footerContainer);
            case 100003:
                return new SparseViewHolder(this.emptyView);
            case 100004:
                return new SparseViewHolder(this.failView);
            case 100005:
                return new SparseViewHolder(this.errorView);
            default:
                return null;
        }
    }
}
