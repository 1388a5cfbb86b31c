package com.melnovex.laapata;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.StringJoiner;

/**
 * Starts the app in its host here, Robolectric, as the README says: the backend stand-in, then App
 * and MainActivity; prints what the first screen, Home, shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        System.out.println("Backend stand-in data: " + TestBackend.start());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list_Data);
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        System.out.println("Home: " + grid.getAdapter().getItemCount() + " reports from " + App.SERVER_URL);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            StringJoiner line = new StringJoiner(" | ", "  ", "");
            for (int id : new int[]{R.id.tvname, R.id.address, R.id.date, R.id.contact_email}) {
                line.add(((TextView) card.findViewById(id)).getText());
            }
            System.out.println(line);
        }
    }
}
