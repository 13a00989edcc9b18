/*
 * Calls app entry points directly rather than through the UI: the data binding mapper's dependency
 * list, the banner ad listeners of two screens, and the listener that reacts to the splash
 * interstitial closing. Each callback is invoked by hand on activities that Robolectric built.
 */
package com.bramerel.collage.editor.freestyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    @Test
    public void theMapperListsTheLibraryMapperAlone() {
        // Exactly one dependency, and it is the library's base adapters mapper.
        assertEquals(1, new DataBinderMapperImpl().collectDependencies().size());
        assertTrue(new DataBinderMapperImpl().collectDependencies().get(0) instanceof com.android.databinding.library.baseAdapters.DataBinderMapperImpl);
    }

    @Test
    public void aLoadedBannerBecomesVisible() {
        // Without the grant, home would finish and hand over to the permission screen.
        HomeTest.grantAll();
        collage_homeoage home = Robolectric.buildActivity(collage_homeoage.class).setup().get();
        collage_notification_activity notification = Robolectric.buildActivity(collage_notification_activity.class).setup().get();
        AdView homeBanner = home.findViewById(R.id.adView);
        AdView notificationBanner = notification.findViewById(R.id.adView);
        AdListener[] listeners = {new HomeAdListener(home, homeBanner), new NotificationAdListener(notification, notificationBanner)};
        for (AdListener listener : listeners) {
            // A failed load hides the home banner; a later successful load shows both banners.
            listener.onAdFailedToLoad(3);
        }
        assertEquals(View.GONE, homeBanner.getVisibility());
        for (AdListener listener : listeners) {
            listener.onAdLoaded();
        }
        assertEquals(View.VISIBLE, homeBanner.getVisibility());
        assertEquals(View.VISIBLE, notificationBanner.getVisibility());
    }

    @Test
    public void aClosedSplashInterstitialOpensTheStartScreen() {
        // Only create() runs. The listener is reached through a chain of inner classes, each
        // needing an instance of the one that encloses it.
        collage_Splash_activity splash = Robolectric.buildActivity(collage_Splash_activity.class).create().get();
        splash.new SplashTimerThread().new SplashNavigator().new SplashAdCloseListener().onAdClosed();
        // Closing the ad finishes the splash and queues the start screen.
        assertTrue(splash.isFinishing());
        assertEquals(collage_start_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
