/*
 * Fragment that shows one item of a serialized list from its arguments, where "array_list" holds
 * the list and "post" holds the index. It fills the title, the date, an HTML-rendered description
 * and a banner image. It hides the video and visit links when their fields are empty. The video
 * link opens in a YouTube app or the browser, and the visit link hands the URL to ShowUrlFragment
 * through MainActivity.replaceFragment.
 */
package com.melnovex.laapata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class NotificationDetailFragment extends Fragment {

    int position;
    ArrayList<NotificationModel.UserDatum> notification_list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notification_detail_fragment, container, false);
        TextView title_tv = v.findViewById(R.id.title);
        TextView date_tv = v.findViewById(R.id.date);
        TextView desc_tv = v.findViewById(R.id.tv_desc);
        TextView video_url = v.findViewById(R.id.tv_video_url);
        TextView visit_url = v.findViewById(R.id.tv_visit_url);
        ImageView img = v.findViewById(R.id.banner);

        // Arguments must be present and hold an ArrayList under "array_list", and the "post" index
        // must be within its bounds.
        notification_list=(ArrayList<NotificationModel.UserDatum>)getArguments().getSerializable("array_list");
        position = getArguments().getInt("post");

        title_tv.setText(notification_list.get(position).getDharamGyanTitle());
        date_tv.setText(notification_list.get(position).getDharamGyanCreatedOn());
        // Html.fromHtml turns markup in the text into styled spans instead of showing the tags.
        desc_tv.setText(Html.fromHtml(notification_list.get(position).getDharamGyanText()));

        video_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try the YouTube app first, fall back to the browser
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + notification_list.get(position).getDharamGyanVideoUrl()));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + notification_list.get(position).getDharamGyanVideoUrl()));
                try {
                    // startActivity throws ActivityNotFoundException when no app handles
                    // vnd.youtube, which sends control to the catch.
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }

            }
        });


        if (notification_list.get(position).getDharamGyanTextImageUrl().trim().length() < 2) {
            // skipMemoryCache(true) bypasses Glide's in-memory cache, so the image is decoded
            // again on each view; the launcher icon shows while it loads.
            Glide.with(getActivity())
                    .load("http://" + notification_list.get(position).getDharamGyanImageUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img);
        } else {
            Glide.with(getActivity())
                    .load(notification_list.get(position).getDharamGyanTextImageUrl())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(img);
        }
        // Only an exactly empty string hides a link; whitespace-only values leave it visible.
        if (notification_list.get(position).getDharamGyanVisitingUrl().equals("")) {
            visit_url.setVisibility(View.GONE);
        }
        if (notification_list.get(position).getDharamGyanVideoUrl().equals("")) {
           video_url.setVisibility(View.GONE);
        }

        visit_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShowUrlFragment receives the URL under "url" and the title under "name"; the
                // cast requires the host activity to be a MainActivity.
                Bundle bundle = new Bundle();
                bundle.putString("url", notification_list.get(position).getDharamGyanVisitingUrl());
                bundle.putString("name", notification_list.get(position).getDharamGyanTitle());
                Fragment fragment = new ShowUrlFragment();
                fragment.setArguments(bundle);
                ((MainActivity) getActivity()).replaceFragment(fragment);
            }
        });

        return v;
    }
}
