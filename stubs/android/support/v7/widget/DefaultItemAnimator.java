// Stand-in for the support library's default item animator; items appear without animation.
package android.support.v7.widget;

public class DefaultItemAnimator {
}
