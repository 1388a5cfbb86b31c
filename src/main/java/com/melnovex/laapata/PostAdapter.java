/*
 * Shows posts as grid cards, where each adapter item is an inner list of PostModel.UserDatum and
 * only its first element is read. Binding reformats created_on, fills in the name, address and
 * email, and loads the photo from the uploads URL with Glide. Tapping a card starts MapActivity
 * with the photo name and a text block built from the same fields plus the description.
 */
package com.melnovex.laapata;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.EventsViewHolder> {

    public Context context;

    /**
     * Each inner list must have at least one element, since every bind reads index 0.
     */
    List<List<PostModel.UserDatum>> eventsList;

    public PostAdapter(List<List<PostModel.UserDatum>> postItems, Context context) {
        this.eventsList = postItems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return eventsList.size();
    }

    @Override
    public void onBindViewHolder(final EventsViewHolder mViewHolder, final int position) {
        final List<PostModel.UserDatum> eveList = eventsList.get(position);
        // Stays empty when created_on does not parse. The date view and the detail text's
        // "Missing From" then show it empty.
        String missing_fromdate = "";
        try {
            // Converts the server's 24-hour "yyyy-MM-dd HH:mm:ss" form to day, abbreviated month,
            // year and 12-hour time with an AM/PM marker; for the time part, 14:05:00 becomes
            // 02:05 PM. Both formats use the device's default locale, so the month and AM/PM text
            // follow it.
            SimpleDateFormat origFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = origFormat.parse(eveList.get(0).getCreatedOn());
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
            missing_fromdate = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mViewHolder.date.setText("" + missing_fromdate);
        mViewHolder.postedby.setText(eveList.get(0).getPName());
        mViewHolder.address.setText(eveList.get(0).getPAddress());
        mViewHolder.contact_email.setText(eveList.get(0).getPEmail());

        // p_image is appended after "/posts/" under App.UPLOADS_URL; override asks Glide for a 240
        // by 320 pixel image, and the user drawable shows while it loads.
        Glide.with(context).load(App.UPLOADS_URL + "/posts/" + eveList.get(0).getPImage()).placeholder(R.drawable.user).apply(new RequestOptions().override(240, 320)).into(mViewHolder.category_image);

        // A lambda can only capture effectively final locals, and missing_fromdate is reassigned
        // inside the try block, so a final copy is taken.
        String finalMissing_fromdate = missing_fromdate;
        mViewHolder.card.setOnClickListener(view -> {
            Intent intent = new Intent(context, MapActivity.class);
            // Only the raw p_image value is sent here, not the full URL built for the thumbnail.
            intent.putExtra("url", eveList.get(0).getPImage());
            // Fields are separated by a space and a blank line, and the description comes last
            // without a label.
            intent.putExtra("detail", "Name : " + eveList.get(0).getPName() + " \n\n" +
                    "Missing From : " + finalMissing_fromdate + " \n\n" +
                    "Address : " + eveList.get(0).getPAddress() + " \n\n" +
                    "Email : " + eveList.get(0).getPEmail() + " \n\n" +
                    eveList.get(0).getPDescription());
            context.startActivity(intent);
        });
    }

    @Override
    public EventsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.row_grid_item, viewGroup, false);

        return new EventsViewHolder(itemView);
    }

    class EventsViewHolder extends RecyclerView.ViewHolder {

        ImageView category_image;
        TextView postedby, address, date, contact_email;
        CardView card;

        EventsViewHolder(View v) {
            super(v);
            category_image = v.findViewById(R.id.image_scrap);
            address = v.findViewById(R.id.address);
            postedby = v.findViewById(R.id.tvname);
            date = v.findViewById(R.id.date);
            contact_email = v.findViewById(R.id.contact_email);
            card = v.findViewById(R.id.card_view);
        }
    }

}
