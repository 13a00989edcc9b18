package com.bramerel.collage.editor.freestyle;

/**
 * Network errors are ignored, so the update screen keeps whatever text it had before.
 */
class UpdateErrorListener implements b.a.b.r.a_2 {

    final collage_notification_activity notificationActivity;

    UpdateErrorListener(final collage_notification_activity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }


    @Override
    public void a(final b.a.b.w error) {
    }
}
