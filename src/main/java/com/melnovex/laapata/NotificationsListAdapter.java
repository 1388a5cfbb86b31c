/*
 * Binds each UserDatum of a notification list into a card row with a title, a shortened HTML
 * description and a thumbnail loaded by Glide. Tapping a card opens NotificationDetailFragment
 * through the hosting activity, passing the full list and the tapped position so the fragment
 * receives the same data the adapter holds.
 */
package com.melnovex.laapata;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.EventsViewHolder> {

    /**
     * It must be a MainActivity, because the click handler casts it.
     */
    public Context context;
    /**
     * Held by reference; changes the caller makes to this list reach the screen only after the
     * adapter is notified.
     */
    List<NotificationModel.UserDatum> eventsList;

    public NotificationsListAdapter(List<NotificationModel.UserDatum> postItems, Context context) {
        this.eventsList = postItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return eventsList.size();
    }

    @Override
    public void onBindViewHolder(final EventsViewHolder mViewHolder, final int position) {
        final NotificationModel.UserDatum notice = eventsList.get(position);
        mViewHolder.title.setText(notice.getDharamGyanTitle());

        // Text over 100 characters is cut to its first 100 plus "...": a 150-character text shows
        // 103 characters, while a 100-character one is shown whole. The text must not be null,
        // since length() is called on it directly.
        if (notice.getDharamGyanText().length() > 100) {
            mViewHolder.description.setText(Html.fromHtml(notice.getDharamGyanText().substring(0, 100) + "..."));
        } else {
            mViewHolder.description.setText(Html.fromHtml(notice.getDharamGyanText()));
        }

        if (notice.getDharamGyanTextImageUrl().equals("")) {
            Glide.with(context).load("http://" + notice.getDharamGyanImageUrl())
                    .placeholder(R.mipmap.ic_launcher).skipMemoryCache(true)
                    .into(mViewHolder.thumbnail);

        } else {
            Glide.with(context).load(notice.getDharamGyanTextImageUrl())
                    .placeholder(R.mipmap.ic_launcher).skipMemoryCache(true)
                    .into(mViewHolder.thumbnail);
        }

        mViewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new NotificationDetailFragment();
                Bundle args = new Bundle();
                // The cast holds only if the list given to the constructor is a Serializable
                // implementation such as ArrayList; the position sent is the one captured when
                // this row was bound.
                args.putSerializable("array_list", (Serializable) eventsList);
                args.putInt("post", position);
                fragment.setArguments(args);
                ((MainActivity) context).replaceFragment(fragment);
            }
        });

    }

    @Override
    public EventsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.notification_list_row, viewGroup, false);

        return new EventsViewHolder(itemView);
    }

    class EventsViewHolder extends RecyclerView.ViewHolder {
        TextView title, description;
        CardView card;
        ImageView thumbnail;

        public EventsViewHolder(View v) {
            super(v);
            // itemView is the same view as v once super(v) has run, so both kinds of lookup search
            // the inflated row.
            title = itemView.findViewById(R.id.tv_title);
            description = itemView.findViewById(R.id.tv_desc);
            card = v.findViewById(R.id.card_view);
            thumbnail = v.findViewById(R.id.imgThumb);
        }
    }

}
