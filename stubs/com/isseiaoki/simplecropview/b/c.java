// Stand-in for SimpleCropView's LoadCallback under its short name.
package com.isseiaoki.simplecropview.b;

public interface c {
    void onSuccess();

    void a(Throwable e);
}
