/*
 * Lists matched users in a RecyclerView, one row per MatchModel with name, location, photo, age,
 * distance, a gender icon and a VIP badge. Rows come from a caller-chosen layout whose ids must
 * match the ones ItemRowHolder looks up. Tapping a row starts DetailUserActivity with the user's
 * id. Each bind sets the badge visibility and the gender icon in both branches, so a recycled
 * holder never keeps the previous row's values.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;
import com.jalvero.qdating.activity.DetailUserActivity;
import com.jalvero.qdating.models.MatchModel;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class ListmatchItem extends RecyclerView.Adapter<ListmatchItem.ItemRowHolder> {

    private List<MatchModel> dataList;
    private Context mContext;

    /**
     * Row layout resource passed in by the caller; inflated once per new holder in
     * onCreateViewHolder.
     */
    private int rowLayout;

    public ListmatchItem(Context context, List<MatchModel> dataList, int rowLayout) {
        this.dataList = dataList;
        this.mContext = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {
        final MatchModel singleItem = dataList.get(position);

        holder.namauser.setText(singleItem.getFullname());
        holder.categoryuser.setText(singleItem.getLocation());

        // fit() resizes the image to the ImageView's measured bounds and centerCrop() fills them,
        // cropping the overflow; the placeholder shows until loading ends.
        Picasso.get().load("https://media.example/images/users/" + singleItem.getUserimage()).placeholder(R.drawable.image_placeholder).fit().centerCrop().into(holder.profileimage);

        // Only the exact string "1" counts as VIP; any other value hides the badge with GONE,
        // which also frees its space in the row.
        if(singleItem.getVip().equals("1")){
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        //age
        holder.age.setText(singleItem.getAge());

        //distance
        float km = Float.parseFloat(singleItem.getDistance());
        // The distance string is parsed as a float and rounded to one decimal with Locale.US, so
        // the separator is always a dot; for example "3.456" becomes "3.5" and then the km string
        // is appended. A non-numeric distance makes parseFloat throw NumberFormatException.
        String dis = String.format(Locale.US, "%.1f", km);
        holder.distance.setText(dis + mContext.getString(R.string.km));

        //gender
        if (singleItem.getGender().equals("Male")) {
            // Only the exact string "Male" selects the male icon; every other value, including a
            // different case, gets the female icon.
            Picasso.get().load(R.drawable.ic_male).placeholder(R.drawable.ic_male).into(holder.gender);
        } else {
            Picasso.get().load(R.drawable.ic_female).placeholder(R.drawable.ic_female).into(holder.gender);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(mContext, DetailUserActivity.class);
                // The user id is passed under the extra key "id".
                i.putExtra("id", singleItem.getUserid());
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView profileimage, badge, gender;
        TextView namauser, categoryuser, age, distance;

        ItemRowHolder(View itemView) {
            super(itemView);

            badge = (ImageView) itemView.findViewById(R.id.badge);
            profileimage = (ImageView) itemView.findViewById(R.id.profileimage);
            namauser = (TextView) itemView.findViewById(R.id.namauser);
            categoryuser = (TextView) itemView.findViewById(R.id.categoryuser);
            age = (TextView) itemView.findViewById(R.id.age);
            gender = (ImageView) itemView.findViewById(R.id.gender);
            distance = (TextView) itemView.findViewById(R.id.distance);


        }
    }

}
