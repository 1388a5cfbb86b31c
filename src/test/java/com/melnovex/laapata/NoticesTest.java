/*
 * Robolectric tests of the notices screen against a local test backend whose sample files are
 * copied again before each test. Each test builds MainActivity, opens notices from the drawer, and
 * idles the main looper until the Retrofit callbacks have updated the views, toasts or dialogs.
 * The helpers chain: noticesList calls pickNotices, which calls shown. Tests change what is served
 * by deleting or writing files under the returned directory, or by pointing App.SERVER_URL
 * elsewhere.
 */
package com.melnovex.laapata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    private Path backend;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        // Idling first lets the queued fragment transactions run before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Fragment pickNotices() {
        ListView sideBar = activity.findViewById(R.id.side_bar);
        // Position 1 is the notices entry, because MainActivity's listener opens notices for any
        // position other than 0.
        sideBar.performItemClick(null, 1, 1);
        return shown();
    }

    private RecyclerView noticesList() throws InterruptedException {
        assertTrue(pickNotices() instanceof NotificationFragment);
        RecyclerView list = activity.findViewById(R.id.notification_list_recycler);
        // Waits for both an adapter and laid-out rows, since the list fills only after the network
        // callback.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void sideBarShowsNoticesThenTheStoredList() throws Exception {
        assertTrue(shown() instanceof HomeFragment);
        ListView sideBar = activity.findViewById(R.id.side_bar);
        assertEquals(2, sideBar.getAdapter().getCount());
        assertEquals("Home", text(sideBar.getAdapter().getView(0, null, sideBar), R.id.txt));
        assertEquals("Notices", text(sideBar.getAdapter().getView(1, null, sideBar), R.id.txt));

        RecyclerView list = noticesList();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Search camp this Sunday", text(list.getChildAt(0), R.id.tv_title));
        // 100 characters of HTML, of which the 7 of <b></b> don't show, then "..."
        String description = text(list.getChildAt(0), R.id.tv_desc);
        // The expected length is 96 = 100 - 7 + 3: the visible part of the first 100 HTML
        // characters plus the three dots.
        assertTrue(description, description.startsWith("Volunteers meet") && description.endsWith("...")
                && description.length() == 96);

        // After the file is deleted, a second visit must still list both earlier notices.
        Files.delete(backend.resolve("notices.jsonl"));
        assertEquals(2, noticesList().getAdapter().getItemCount());
    }

    @Test
    public void noticesShowServerMessageOrConnectionToast() throws Exception {
        // Without the notices file, the screen must show the toast "No notices yet" instead of a
        // list.
        Files.delete(backend.resolve("notices.jsonl"));
        pickNotices();
        TestBackend.waitFor(() -> "No notices yet".equals(ShadowToast.getTextOfLatestToast()));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, NetworkCheck reports offline, so the connection toast must
        // already be there once pickNotices has idled, with no wait for a request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pickNotices();
        assertEquals(app.getString(R.string.connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticesSurviveErrorStatusAndAnswerWithoutList() throws Exception {
        // Served as plain files: get_dharam_gyan is missing (404), then answers with no user_data
        App.SERVER_URL = "http://127.0.0.1:8765/assets/uploads/api/";
        pickNotices();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The error status must still dismiss the progress dialog, or waitFor gives up after 15
        // seconds.
        TestBackend.waitFor(() -> !progress.isShowing());

        Files.createDirectories(backend.resolve("api"));
        // A success code with no user_data must leave an adapter with zero items.
        Files.writeString(backend.resolve("api/get_dharam_gyan"), "{\"data\":{\"resultCode\":\"1\"}}");
        pickNotices();
        RecyclerView list = activity.findViewById(R.id.notification_list_recycler);
        TestBackend.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void noticeDetailOpensItsLinksAndBackReturnsToList() throws Exception {
        noticesList().getChildAt(0).performClick();
        View detail = shown().getView();
        assertEquals("Search camp this Sunday", text(detail, R.id.title));
        assertEquals("2026-12-01 10:00:00", text(detail, R.id.date));
        assertTrue(text(detail, R.id.tv_desc).startsWith("Volunteers meet at the city hall"));

        // The video link starts an outside activity rather than a fragment, so its intent is read
        // from the activities that were started.
        detail.findViewById(R.id.tv_video_url).performClick();
        assertEquals("vnd.youtube:dQw4w9WgXcQ", shadowOf(activity).getNextStartedActivity().getDataString());

        // The visit link instead replaces the container with ShowUrlFragment, titled with the
        // notice's title.
        detail.findViewById(R.id.tv_visit_url).performClick();
        Fragment page = shown();
        assertTrue(page instanceof ShowUrlFragment);
        assertEquals("Search camp this Sunday", text(page.getView(), R.id.title));
        WebView web = page.getView().findViewById(R.id.web_view);
        assertEquals("http://localhost:8765/assets/uploads/posts/camp.png", shadowOf(web).getLastLoadedUrl());

        // Both the detail and the page were added to the back stack, so two presses of back unwind
        // to the list.
        activity.onBackPressed();
        assertTrue(shown() instanceof NotificationDetailFragment);
        activity.onBackPressed();
        assertTrue(shown() instanceof NotificationFragment);

        RecyclerView list = activity.findViewById(R.id.notification_list_recycler);
        // The list is built again on return, so the test waits for a second row before clicking
        // it.
        TestBackend.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        detail = shown().getView();
        // For the second notice, both link views must be GONE, not just invisible.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_video_url).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_visit_url).getVisibility());
    }
}
