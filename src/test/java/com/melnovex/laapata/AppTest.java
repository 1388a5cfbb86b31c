/*
 * Robolectric tests of App's start-up. They check that its static settings take the Remote Config
 * defaults once the main looper runs, and that a push token saved through AppPreference is read
 * back.
 */
package com.melnovex.laapata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startTakesRemoteConfigDefaults() {
        // App's fields are static and outlive each test's application: start it again from scratch.
        App.SERVER_URL = App.UPLOADS_URL = App.BANNER_ADUNIT_AD = App.type = "";
        // onCreate is called by hand on the application that already exists. Idling the main
        // looper then runs whatever onCreate posted, so the assertions see the values set there.
        RuntimeEnvironment.getApplication().onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8765/index.php/api/", App.SERVER_URL);
        assertEquals("http://127.0.0.1:8765/assets/uploads", App.UPLOADS_URL);
        assertEquals("YOUR_ADMOB_BANNER_AD_UNIT_ID", App.BANNER_ADUNIT_AD);
        assertEquals("google", App.type);
    }

    @Test
    public void pushTokenKeptInPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // A second AppPreference instance reads the token, so the value must come from stored
        // preferences and not from the first object.
        new AppPreference(app).saveFCMTOKEN("token-1");
        assertEquals("token-1", new AppPreference(app).getShareUserFcmToken());
    }
}
