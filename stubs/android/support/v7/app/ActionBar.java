// Stand-in for the support action bar: d(boolean) shows the up arrow, a(CharSequence) sets the
// title, on the framework action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void d(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
