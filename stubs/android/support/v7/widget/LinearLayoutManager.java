// Stand-in for the support LinearLayoutManager: a vertical or horizontal list. a(rv, state, pos)
// is smoothScrollToPosition, k(pos) scrollToPosition, F() and G() the first and last visible
// positions.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    int spanCount() {
        return 1;
    }

    public void a(RecyclerView recyclerView, RecyclerView.u state, int position) {
        k(position);
    }

    public void k(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToItem(position);
        }
    }

    public int F() {
        return recyclerView == null ? -1 : recyclerView.firstVisible();
    }

    public int G() {
        return recyclerView == null ? -1 : recyclerView.lastVisible();
    }
}
