// Stand-in for me.yokeyword.indexablerv.IndexableLayout (IndexableRecyclerView 1.3.0, not served): a list
// sorted and grouped by index letter (A..Z, then #) with a title row per letter, a letter bar on the right
// that jumps to a letter, and an overlay showing the touched letter.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {

    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    private static final String INDEX_SIGN = "#";

    private final RecyclerView mRecy;
    private final IndexBar mIndexBar;
    private TextView mOverlay;
    private IndexableAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private int mCompareMode = MODE_FAST;
    private final RealAdapter mRealAdapter = new RealAdapter();
    /** Rows: a String is a title, anything else an entity. */
    private final List<Object> mRows = new ArrayList<>();
    private final List<Integer> mOriginalPositions = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecy = new RecyclerView(context);
        mRecy.setVerticalScrollBarEnabled(false);
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        LayoutParams barParams = new LayoutParams(dp(24), LayoutParams.MATCH_PARENT);
        barParams.gravity = Gravity.END;
        addView(mIndexBar, barParams);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public RecyclerView getRecyclerView() {
        return mRecy;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (mLayoutManager == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        mRecy.setAdapter(mRealAdapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    /** Overlay: a circle of the given colour with the touched letter. */
    public void setOverlayStyle_MaterialDesign(int color) {
        if (mOverlay == null) {
            mOverlay = new TextView(getContext());
            mOverlay.setTextColor(Color.WHITE);
            mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            mOverlay.setGravity(Gravity.CENTER);
            mOverlay.setVisibility(GONE);
            LayoutParams params = new LayoutParams(dp(72), dp(72));
            params.gravity = Gravity.CENTER;
            addView(mOverlay, params);
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        mOverlay.setBackground(background);
    }

    public void setOverlayStyle_Center() {
        setOverlayStyle_MaterialDesign(0x99000000);
    }

    private static String indexOf(String field) {
        if (field == null || field.trim().isEmpty()) {
            return INDEX_SIGN;
        }
        String first = field.trim().substring(0, 1).toUpperCase(Locale.ENGLISH);
        char c = first.charAt(0);
        return c >= 'A' && c <= 'Z' ? first : INDEX_SIGN;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        mRows.clear();
        mOriginalPositions.clear();
        if (mAdapter == null) {
            return;
        }
        final List<IndexableEntity> items = new ArrayList<IndexableEntity>(mAdapter.getItems());
        final List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity entity = items.get(i);
            String field = entity.getFieldIndexBy();
            entity.setFieldIndexBy(indexOf(field));
            entity.setFieldPinyinIndexBy(field == null ? "" : field.toUpperCase(Locale.ENGLISH));
            order.add(i);
        }
        if (mCompareMode != MODE_NONE) {
            Collections.sort(order, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    String ia = indexOf(items.get(a).getFieldIndexBy());
                    String ib = indexOf(items.get(b).getFieldIndexBy());
                    int byIndex = compareIndex(ia, ib);
                    if (byIndex != 0 || mCompareMode == MODE_FAST) {
                        return byIndex;
                    }
                    String fa = String.valueOf(items.get(a).getFieldIndexBy()).toUpperCase(Locale.ENGLISH);
                    String fb = String.valueOf(items.get(b).getFieldIndexBy()).toUpperCase(Locale.ENGLISH);
                    return fa.compareTo(fb);
                }
            });
        }
        String lastIndex = null;
        List<String> letters = new ArrayList<>();
        for (int position : order) {
            String index = indexOf(items.get(position).getFieldIndexBy());
            if (!index.equals(lastIndex)) {
                mRows.add(index);
                mOriginalPositions.add(-1);
                if (!letters.contains(index)) {
                    letters.add(index);
                }
                lastIndex = index;
            }
            mRows.add(items.get(position));
            mOriginalPositions.add(position);
        }
        mIndexBar.setLetters(letters);
        mRealAdapter.notifyDataSetChanged();
    }

    private static int compareIndex(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if (INDEX_SIGN.equals(a)) {
            return 1;
        }
        if (INDEX_SIGN.equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    private void scrollToLetter(String letter) {
        int position = mRows.indexOf(letter);
        if (position < 0) {
            return;
        }
        if (mLayoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecy.scrollToPosition(position);
        }
    }

    private void showOverlay(String letter) {
        if (mOverlay == null) {
            return;
        }
        if (letter == null) {
            mOverlay.setVisibility(GONE);
        } else {
            mOverlay.setText(letter);
            mOverlay.setVisibility(VISIBLE);
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof String ? IndexableAdapter.TYPE_TITLE : IndexableAdapter.TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder = viewType == IndexableAdapter.TYPE_TITLE
                    ? mAdapter.onCreateTitleViewHolder(parent) : mAdapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Object row = mRows.get(position);
                    if (row instanceof String) {
                        if (mAdapter.getOnItemTitleClickListener() != null) {
                            mAdapter.getOnItemTitleClickListener().onItemClick(v, position, (String) row);
                        }
                    } else if (mAdapter.getOnItemContentClickListener() != null) {
                        mAdapter.getOnItemContentClickListener().onItemClick(v, mOriginalPositions.get(position),
                                position, row);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                mAdapter.onBindTitleViewHolder(holder, (String) row);
            } else {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    /** The letter bar: touching a letter scrolls the list to it. */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = new ArrayList<>();

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(0xFF666666);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        void setLetters(List<String> letters) {
            mLetters = letters;
            invalidate();
        }

        private float itemHeight() {
            return 16 * getResources().getDisplayMetrics().density;
        }

        private float top() {
            return (getHeight() - itemHeight() * mLetters.size()) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float y = top();
            for (String letter : mLetters) {
                y += itemHeight();
                canvas.drawText(letter, getWidth() / 2f, y - 3 * getResources().getDisplayMetrics().density, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            int index = (int) ((event.getY() - top()) / itemHeight());
            index = Math.max(0, Math.min(mLetters.size() - 1, index));
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    scrollToLetter(mLetters.get(index));
                    showOverlay(mLetters.get(index));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    showOverlay(null);
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
