/*
 * Robolectric tests of the reports flow against a local test backend whose sample files are copied
 * again before each test. They cover the home grid built from fetched posts, the detail screen
 * with its photo, text and banner, the connection and error cases, and an upload that the next
 * home load shows. Activities are driven by Robolectric, and the main looper is idled until the
 * Retrofit callbacks land.
 */
package com.melnovex.laapata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private Path backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Returns once the grid has an adapter and at least one laid-out card, which happens only
     * after the posts request has returned.
     */
    private RecyclerView homeGrid(MainActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.list_Data);
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return grid;
    }

    @Test
    public void homeShowsReportsAndCardOpensDetail() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = homeGrid(activity);
        assertEquals(2, grid.getAdapter().getItemCount());
        View card = grid.getChildAt(0);
        assertEquals("Ravi Kumar", ((TextView) card.findViewById(R.id.tvname)).getText().toString());
        assertEquals("Sector 12, Noida", ((TextView) card.findViewById(R.id.address)).getText().toString());
        // The card shows the stored date reformatted with a month name and a 12-hour time.
        assertEquals("03-Nov-2026 02:07 PM", ((TextView) card.findViewById(R.id.date)).getText().toString());

        card.performClick();
        // Clicking a card starts MapActivity by intent, passing only the photo file name and a
        // prepared detail text as extras.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ravi.png", detail.getStringExtra("url"));
        assertTrue(detail.getStringExtra("detail").startsWith("Name : Ravi Kumar \n\nMissing From : 03-Nov-2026 02:07 PM"));

        // MapActivity, built from that same intent, must turn the bare file name into the full
        // photo address and show the detail text unchanged.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, detail).setup().get();
        WebView photo = map.findViewById(R.id.image_webview);
        assertEquals("http://127.0.0.1:8765/assets/uploads/posts/ravi.png", shadowOf(photo).getLastLoadedUrl());
        assertEquals(detail.getStringExtra("detail"), ((TextView) map.findViewById(R.id.post_detail)).getText().toString());
        RelativeLayout ads = map.findViewById(R.id.adMobView);
        // With App.type at its default, Utill.showBannerAds takes the Google branch, so the first
        // child is a Google AdView carrying BANNER_ADUNIT_AD.
        assertEquals(App.BANNER_ADUNIT_AD, ((com.google.android.gms.ads.AdView) ads.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void otherAdTypeShowsAudienceNetworkBanner() throws Exception {
        // App.type is static and shared with later tests, so the finally block puts back the old
        // value even if an assertion fails.
        String type = App.type;
        App.type = "facebook";
        try {
            MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("url", "ravi.png")).setup().get();
            RelativeLayout ads = map.findViewById(R.id.adMobView);
            assertEquals(App.BANNER_ADUNIT, ((com.facebook.ads.AdView) ads.getChildAt(0)).getPlacementId());
        } finally {
            App.type = type;
        }
    }

    @Test
    public void homeShowsServerMessageWithoutReportsAndToastWithoutConnection() throws Exception {
        // Without the posts file, the home screen must show the toast "No reports yet".
        Files.delete(backend.resolve("posts.jsonl"));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> "No reports yet".equals(ShadowToast.getTextOfLatestToast()));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, home must show its toast at once and leave the grid without an
        // adapter.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.list_Data)).getAdapter());
    }

    @Test
    public void homeClosesProgressDialogOnErrorStatus() throws Exception {
        // Requests go to a path the backend has no files for. The test passes only when the error
        // response dismisses the progress dialog.
        App.SERVER_URL = "http://127.0.0.1:8765/assets/uploads/missing/";
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog progress = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void getpostListReceivesPosts() throws Exception {
        // getpost returns its list at once and fills it when the response arrives, so the test
        // waits for the list to stop being empty.
        List<PostModel> posts = Sync_API_Common.getpost();
        TestBackend.waitFor(() -> !posts.isEmpty());
        assertEquals("Meena Devi", posts.get(0).getData().getUserData().get(1).get(0).getPName());
    }

    @Test
    public void uploadNeedsGpsThenSendsReportThatHomeShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, tapping upload must only show a toast and start no activity.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View uploadButton = activity.findViewById(R.id.Upload_detail);
        uploadButton.performClick();
        assertEquals("Please Enable GPS", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        uploadButton.performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadFragment.class.getName(), form.getComponent().getClassName());

        // Permission, a GPS fix and a device id are all set before the form is built, so its send
        // reads them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.076);
        fix.setLongitude(72.8777);
        shadowOf(locations).simulateLocation(fix);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        UploadFragment upload = Robolectric.buildActivity(UploadFragment.class, form).setup().get();

        upload.findViewById(R.id.send).performClick();
        assertEquals("Please enter the name and choose a photo", ShadowToast.getTextOfLatestToast());
        ((TextView) upload.findViewById(R.id.p_name)).setText("Asha Rao");
        upload.findViewById(R.id.send).performClick();
        // With a name but still no photo, the send is refused, so the posts file keeps its two
        // sample rows.
        assertEquals(2, Files.readAllLines(backend.resolve("posts.jsonl")).size());

        // The photo tap starts the gallery intent. That intent is answered with RESULT_OK and a
        // made-up content URI whose stream yields the sample PNG bytes.
        upload.findViewById(R.id.photo).performClick();
        Uri photo = Uri.parse("content://gallery/photo/1");
        byte[] png = Files.readAllBytes(Path.of("stubs/backend/data/posts/ravi.png"));
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        upload.findViewById(R.id.send).performClick();
        // A server result code of 1 makes the form finish, which is what this waits for.
        TestBackend.waitFor(upload::isFinishing);

        String saved = Files.readAllLines(backend.resolve("posts.jsonl")).get(0);
        // The regex keeps only the stored file name from p_image in the saved JSON line, so the
        // uploaded bytes can be compared with the source file.
        String image = saved.replaceAll(".*\"p_image\":\"([^\"]+)\".*", "$1");
        assertTrue(Arrays.equals(png, Files.readAllBytes(backend.resolve("posts/" + image))));
        assertTrue(saved, saved.contains("\"p_name\":\"Asha Rao\"") && saved.contains("\"p_device_id\":\"device-42\"")
                && saved.contains("\"p_latitude\":\"19.076\"") && saved.contains("\"p_longitude\":\"72.8777\""));
        RecyclerView grid = homeGrid(Robolectric.buildActivity(MainActivity.class).setup().get());
        // A fresh home load must show three reports, with the new one first.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Asha Rao", ((TextView) grid.getChildAt(0).findViewById(R.id.tvname)).getText().toString());
    }
}
