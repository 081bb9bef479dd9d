// Stand-in for the support library's RecyclerView: a vertical LinearLayout of the rows that its adapter makes once a
// layout manager is set, as in the real one (a view added by hand has no adapter position); touches go to item touch listeners.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<OnItemTouchListener> listeners = new ArrayList<>();
    private OnItemTouchListener intercepting;
    private final List<ViewHolder> holders = new ArrayList<>();
    private LayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        listeners.add(listener);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fill();
    }

    @SuppressWarnings("unchecked")
    private void fill() {
        removeAllViews();
        holders.clear();
        for (int i = 0; adapter != null && layoutManager != null && i < adapter.getItemCount(); i++) {
            // Every item gets a row at once, with viewType always 0; the library binds only
            // visible rows.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        intercepting = null;
        return findInterceptingListener(e);
    }

    // A gesture no row took comes here: the listener that took it gets the rest, else each is asked again (the down was asked already).
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (intercepting != null) {
            intercepting.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                intercepting = null;
            }
        } else if (action != MotionEvent.ACTION_DOWN) {
            findInterceptingListener(e);
        }
        return true;
    }

    private boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : listeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                intercepting = listener;
                return true;
            }
        }
        return false;
    }

    public abstract static class LayoutManager {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
