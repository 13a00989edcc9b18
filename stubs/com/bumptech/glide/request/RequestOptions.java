// Stand-in for Glide's RequestOptions: override(w, h) sizes the decoded image when both are
// positive; the cache strategy, f() and e() are kept and change nothing here.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public int width;
    public int height;
    DiskCacheStrategy strategy;

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public RequestOptions override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestOptions f() {
        return this;
    }

    public RequestOptions e() {
        return this;
    }
}
