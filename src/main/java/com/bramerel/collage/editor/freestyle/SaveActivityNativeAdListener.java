/*
 * Handles native ad events for collage_SaveActivity_RQ. When an ad loads, it inflates
 * collage_native_ad_rq into the activity's native_ad_container and fills it with the advertiser
 * name, social context, body and call to action. It then registers the views that respond to
 * clicks. It writes the activity's nativeAdContainer and adContainer fields and reads its nativeAd
 * field. Every other callback is empty, so an error leaves the container unchanged.
 */
package com.bramerel.collage.editor.freestyle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

class SaveActivityNativeAdListener implements NativeAdListener {

    final collage_SaveActivity_RQ saveActivity;

    SaveActivityNativeAdListener(final collage_SaveActivity_RQ saveActivity) {
        this.saveActivity = saveActivity;
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
    }

    /**
     * The ad argument is not used; all content comes from saveActivity.nativeAd, so that field
     * must hold the ad that just loaded.
     */
    @Override
    public void onAdLoaded(final Ad ad) {

        // Add the Ad view into the ad container.

        saveActivity.nativeAdContainer = saveActivity.findViewById(R.id.native_ad_container);
        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(saveActivity);
        // The view is inflated with attachToRoot false so it gets layout params from the
        // container, and it is added explicitly on the next line. Each call to onAdLoaded adds one
        // more view.
        saveActivity.adContainer = (LinearLayout) inflater.inflate(R.layout.collage_native_ad_rq,
                saveActivity.nativeAdContainer, false);
        saveActivity.nativeAdContainer.addView(saveActivity.adContainer);

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) saveActivity.adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) saveActivity.adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) saveActivity.adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) saveActivity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) saveActivity.adContainer.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = (Button) saveActivity.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdTitle.setText(saveActivity.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(saveActivity.nativeAd.getAdSocialContext());
        nativeAdBody.setText(saveActivity.nativeAd.getAdBodyText());
        nativeAdCallToAction.setText(saveActivity.nativeAd.getAdCallToAction());
        nativeAdTitle.setText(saveActivity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(saveActivity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(saveActivity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(saveActivity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(saveActivity.nativeAd.getAdCallToAction());

        // The title, media, icon and call-to-action button respond to clicks; the body and
        // social-context texts do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);

        // Passes the inflated container, the media view, the icon view and the clickable list to
        // the native ad.
        saveActivity.nativeAd.registerViewForInteraction(
                saveActivity.adContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
