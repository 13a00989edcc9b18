// Stand-in for the support RecyclerView. It creates and binds a holder for every item of its
// adapter, lays them out as its LinearLayoutManager or GridLayoutManager says (item layout params
// and item decoration offsets included), rebuilds when the adapter is notified, scrolls to a
// position and follows a dragging finger. Adapters and holders come under two spellings each:
// Adapter / a_2 and ViewHolder / x.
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

    /** The holder, under its short name: b is the item view and f() its adapter position. */
    public static class x {
        public final View itemView;
        public final View b;
        int position = -1;
        int viewType;

        public x(View itemView) {
            this.itemView = itemView;
            this.b = itemView;
        }

        public final int f() {
            return position;
        }
    }

    public static class ViewHolder extends x {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The adapter, under its short names: b(parent, type) creates, b(holder, pos) binds, a() counts, b(pos) types. */
    public abstract static class a_2<VH extends x> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void b(VH holder, int position);

        public abstract int a();

        public int b(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }

        public final void c() {
            notifyDataSetChanged();
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends a_2<VH> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public final VH b(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public final void b(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        @Override
        public final int a() {
            return getItemCount();
        }

        @Override
        public final int b(int position) {
            return getItemViewType(position);
        }
    }

    /** The item decoration: a(outRect, view, parent, state) gives an item's offsets. */
    public abstract static class h {
        public void a(Rect outRect, View view, RecyclerView parent, u state) {
        }
    }

    /** The layout state. */
    public static class u {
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

    private final List<x> holders = new ArrayList<>();
    private final List<h> decorations = new ArrayList<>();
    private final u state = new u();
    private a_2 adapter;
    private LinearLayoutManager layoutManager;
    private int[] starts = new int[0];
    private int[] ends = new int[0];
    private int contentSize;
    private float downPosition, lastPosition;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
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

    public void setItemAnimator(fa animator) {
    }

    /** Adds an item decoration. */
    public void a(h decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** The adapter position of a child, or -1. */
    public int f(View child) {
        for (x holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    /** Smooth scroll, handed to the layout manager. */
    public void j(int position) {
        if (layoutManager != null) {
            layoutManager.a(this, state, position);
        }
    }

    /** Scroll, handed to the layout manager. */
    public void i(int position) {
        if (layoutManager != null) {
            layoutManager.k(position);
        }
    }

    /** Binds every item again, reusing the holder that had its place when its view type matches. */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        List<x> old = new ArrayList<>(holders);
        removeAllViews();
        holders.clear();
        if (adapter != null && layoutManager != null) {
            int count = adapter.a();
            for (int position = 0; position < count; position++) {
                int type = adapter.b(position);
                x holder = position < old.size() && old.get(position).viewType == type ? old.get(position) : adapter.b(this, type);
                holder.viewType = type;
                holder.position = position;
                adapter.b(holder, position);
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
        for (h decoration : decorations) {
            Rect rect = new Rect();
            decoration.a(rect, child, this, state);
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
