// Stand-in for the Facebook Audience Network SDK's ad activity, com.facebook.ads.AudienceNetworkActivity.
// The ad SDK is not rebuilt: this activity shows no ad; it only finishes when the ad code asks it to.
package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.calvira.downvideodownloaderer.view.AdActivityContainer;
import com.calvira.downvideodownloaderer.view.Event;

import java.lang.ref.WeakReference;

public class AudienceNetworkActivity extends Activity {
    /**
     * Reports an event of the ad shown in the activity, then finishes it if asked to.
     */
    public static void a(AudienceNetworkActivity activity, String event, boolean finish, @Nullable Bundle extras) {
        Log.d("AudienceNetworkActivity", event);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The listener of the activity's ad content.
     */
    public static class b implements AdActivityContainer.Listener {
        public final WeakReference<AudienceNetworkActivity> a;

        public b(AudienceNetworkActivity activity) {
            this.a = new WeakReference<>(activity);
        }

        @Override
        public void onEvent(String message, Event event) {
            if (a.get() != null) {
                AudienceNetworkActivity.a(a.get(), message, false, null);
            }
        }

        @Override
        public void onError(String message) {
            if (a.get() != null) {
                a.get().finish();
            }
        }
    }
}
