// Stand-in for the support RecyclerView. It creates and binds a holder for every item of its
// adapter, lays them out as its LinearLayoutManager or GridLayoutManager says (item layout params
// and item decoration offsets included), rebuilds when the adapter is notified, scrolls to a
// position and follows a dragging finger.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    /** The holder: itemView is its item view and getAdapterPosition() its adapter position. */
    public static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                // This stub rebinds every item at once, inside this call, unlike RecyclerView,
                // which rebinds on its next layout pass.
                view.rebuild();
            }
        }
    }

    /** The item decoration: getItemOffsets gives an item's offsets. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /** The layout state. */
    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private int[] starts = new int[0];
    private int[] ends = new int[0];
    private int contentSize;
    private float downPosition, lastPosition;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.views.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        rebuild();
    }

    /**
     * The animator is ignored in this stub, so item changes show at once, unlike RecyclerView,
     * which animates them through its item animator.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    /** Adds an item decoration. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** The adapter position of a child, or -1. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    /** Smooth scroll, handed to the layout manager. */
    public void smoothScrollToPosition(int position) {
        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(this, state, position);
        }
    }

    /** Scroll, handed to the layout manager. */
    public void scrollToPosition(int position) {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    /** Binds every item again, reusing the holder that had its place when its view type matches. */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        List<ViewHolder> old = new ArrayList<>(holders);
        removeAllViews();
        holders.clear();
        if (adapter != null && layoutManager != null) {
            // Every adapter item gets a bound holder and a child view in this stub, and all of
            // them are measured and laid out, unlike RecyclerView, which keeps views only for the
            // items on screen and recycles the rest.
            int count = adapter.getItemCount();
            for (int position = 0; position < count; position++) {
                int type = adapter.getItemViewType(position);
                ViewHolder holder = position < old.size() && old.get(position).viewType == type ? old.get(position) : adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    private boolean horizontal() {
        return layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
    }

    void scrollToItem(int position) {
        if (position >= 0 && position < starts.length) {
            scrollToOffset(starts[position]);
        }
    }

    private void scrollToOffset(int offset) {
        int viewport = horizontal() ? getWidth() : getHeight();
        int target = Math.max(0, Math.min(offset, contentSize - viewport));
        if (horizontal()) {
            scrollTo(target, 0);
        } else {
            scrollTo(0, target);
        }
    }

    private float along(MotionEvent event) {
        return horizontal() ? event.getX() : event.getY();
    }

    /** A finger moved past the touch slop along the list drags it instead of pressing an item. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = lastPosition = along(event);
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(along(event) - downPosition) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The list only follows the finger in this stub: lifting it never starts a fling, unlike
        // RecyclerView, which keeps scrolling with the release velocity.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int offset = horizontal() ? getScrollX() : getScrollY();
            scrollToOffset((int) (offset + lastPosition - along(event)));
        }
        lastPosition = along(event);
        return true;
    }

    int firstVisible() {
        int offset = horizontal() ? getScrollX() : getScrollY();
        for (int i = 0; i < ends.length; i++) {
            if (ends[i] > offset) {
                return i;
            }
        }
        return -1;
    }

    int lastVisible() {
        int offset = horizontal() ? getScrollX() : getScrollY();
        int viewport = horizontal() ? getWidth() : getHeight();
        for (int i = starts.length - 1; i >= 0; i--) {
            if (starts[i] < offset + viewport) {
                return i;
            }
        }
        return -1;
    }

    private static int childSpec(int size, int available, int mode) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, available),
                size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private Rect offsets(View child) {
        Rect total = new Rect();
        for (ItemDecoration decoration : decorations) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, child, this, state);
            total.left += rect.left;
            total.top += rect.top;
            total.right += rect.right;
            total.bottom += rect.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean across = horizontal();
        int span = layoutManager == null ? 1 : layoutManager.spanCount();
        // "cross" is the axis the items share (width for a vertical list), "main" the axis they
        // follow one another on.
        int crossSpec = across ? heightSpec : widthSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int cell = crossMode == MeasureSpec.UNSPECIFIED ? -1 : crossSize / span;
        int count = getChildCount();
        starts = new int[count];
        ends = new int[count];
        int main = 0;
        int line = 0;
        int widest = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            Rect inset = offsets(child);
            int crossInset = across ? inset.top + inset.bottom : inset.left + inset.right;
            int mainInset = across ? inset.left + inset.right : inset.top + inset.bottom;
            int crossChild = childSpec(across ? lp.height : lp.width, cell - crossInset,
                    cell < 0 ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            int mainChild = childSpec(across ? lp.width : lp.height, 0, MeasureSpec.UNSPECIFIED);
            if (across) {
                child.measure(mainChild, crossChild);
            } else {
                child.measure(crossChild, mainChild);
            }
            int childMain = (across ? child.getMeasuredWidth() : child.getMeasuredHeight()) + mainInset;
            int childCross = (across ? child.getMeasuredHeight() : child.getMeasuredWidth()) + crossInset;
            widest = Math.max(widest, childCross);
            if (i % span == 0 && i > 0) {
                main += line;
                line = 0;
            }
            starts[i] = main;
            ends[i] = main + childMain;
            line = Math.max(line, childMain);
        }
        contentSize = main + line;
        int crossMeasured = crossMode == MeasureSpec.EXACTLY ? crossSize
                : crossMode == MeasureSpec.AT_MOST ? Math.min(crossSize, widest * span) : widest * span;
        int mainSpec = across ? widthSpec : heightSpec;
        int mainMeasured = resolveSize(contentSize, mainSpec);
        if (across) {
            setMeasuredDimension(mainMeasured, crossMeasured);
        } else {
            setMeasuredDimension(crossMeasured, mainMeasured);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean across = horizontal();
        int span = layoutManager == null ? 1 : layoutManager.spanCount();
        int cell = (across ? b - t : r - l) / span;
        for (int i = 0; i < getChildCount() && i < starts.length; i++) {
            View child = getChildAt(i);
            Rect inset = offsets(child);
            int crossStart = (i % span) * cell;
            int left = across ? starts[i] + inset.left : crossStart + inset.left;
            int top = across ? crossStart + inset.top : starts[i] + inset.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
