/*
 * Supplies the rows of nearby users through an ArrayAdapter, so items are added with the inherited
 * ArrayAdapter methods. getView reuses the recycled view when there is one and caches the view
 * lookups in a ViewHolder stored as that view's tag. Each call fills name, location, age,
 * distance, gender icon, photo and VIP icon from the UserMatchModel at that position.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvero.qdating.R;
import com.jalvero.qdating.models.UserMatchModel;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.Objects;

public class NearbyItem extends ArrayAdapter<UserMatchModel> {
    public NearbyItem(Context context) {
        // Resource 0 is acceptable because getView is overridden and inflates item_nearby itself,
        // so ArrayAdapter's own inflation is never used.
        super(context, 0);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets its holder attached as its tag. A reused view takes the holder back from
        // that tag, which works because every view this method returns had its tag set here.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_nearby, parent, false);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final UserMatchModel singleItem = getItem(position);

        // Fails at once with NullPointerException if the adapter holds a null element at this
        // position.
        Objects.requireNonNull(singleItem);
        holder.fullname.setText(singleItem.getFullname());
        holder.alamat.setText(singleItem.getLocation());
        holder.age.setText(singleItem.getAge());

        float km = Float.parseFloat(singleItem.getDistance());
        // Rounds to one decimal with Locale.US so the separator is a dot; "12.04" becomes "12.0".
        // A non-numeric distance makes parseFloat throw.
        String dis = String.format(Locale.US, "%.1f", km);
        holder.distance.setText(dis + getContext().getString(R.string.km));

        // Only the exact string "Male" selects the male icon; any other value shows the female
        // one.
        if (singleItem.getGender().equals("Male")) {
            Picasso.get().load(R.drawable.ic_male).placeholder(R.drawable.ic_male).into(holder.gender);
        } else {
            Picasso.get().load(R.drawable.ic_female).placeholder(R.drawable.ic_female).into(holder.gender);
        }

        Picasso.get().load("https://media.example/images/users/" + singleItem.getUserimage()).placeholder(R.drawable.image_placeholder).fit().centerCrop().into(holder.image);

        // Only "1" shows the VIP icon; GONE also removes its space from the row.
        if(singleItem.getVip().equals("1")){
            holder.vip.setVisibility(View.VISIBLE);
        } else {
            holder.vip.setVisibility(View.GONE);
        }

        return contentView;
    }

    private static class ViewHolder {
        ImageView vip, gender;
        ImageView image;
        TextView fullname, alamat, age, distance;

        private ViewHolder(View itemView) {
            vip = (ImageView) itemView.findViewById(R.id.vip);
            fullname = (TextView) itemView.findViewById(R.id.fullname);
            alamat = (TextView) itemView.findViewById(R.id.alamat);
            age = (TextView) itemView.findViewById(R.id.age);
            distance = (TextView) itemView.findViewById(R.id.distance);
            gender = (ImageView) itemView.findViewById(R.id.gender);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
