/*
 * Hosts the app's screens in one container under a side drawer. The drawer list chooses between
 * the home and notices fragments, and each choice replaces the container's fragment and adds a
 * back-stack entry.
 */
package com.melnovex.laapata;

import android.os.Bundle;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ListView sideBar = findViewById(R.id.side_bar);
        sideBar.setAdapter(new CustomListSideBar(this, getResources().getStringArray(R.array.side_bar)));
        // Each click builds a new fragment, so choosing the entry already shown still adds another
        // back-stack entry.
        sideBar.setOnItemClickListener((parent, view, position, id) -> {
            replaceFragment(position == 0 ? new HomeFragment() : new NotificationFragment());
            drawer.closeDrawers();
        });
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // container's fragment itself, and adding here as well would stack a second home.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
