// Stand-in for Glide: with(activity) gives a request manager that decodes images into views.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }
}
