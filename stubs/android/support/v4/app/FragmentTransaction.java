// Stand-in for the support library's FragmentTransaction under the names the code calls:
// a(id, fragment, tag) adds, a(fragment) removes, b(fragment) shows, a() commits.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction a(int containerId, Fragment fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public FragmentTransaction b(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
