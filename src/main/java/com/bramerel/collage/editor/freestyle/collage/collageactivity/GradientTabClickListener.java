/*
 * Switches the tool panel to the gradient tab: it sets the title and shows only the gradient
 * layout. The other two layouts become INVISIBLE, so they still take up layout space.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.view.View;

class GradientTabClickListener implements View.OnClickListener {
    final CollageActivity activity;

    GradientTabClickListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tabTitle.setText("Gradiant");
        activity.firstTabLayout.setVisibility(View.INVISIBLE);
        activity.gradientTabLayout.setVisibility(View.VISIBLE);
        activity.thirdTabLayout.setVisibility(View.INVISIBLE);
    }
}
