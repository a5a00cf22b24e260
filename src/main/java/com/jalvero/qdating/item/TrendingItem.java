/*
 * Binds a list of TrendingModel entries into a RecyclerView, using a row layout chosen by the
 * caller. Each row shows the entry's name, location, a profile picture loaded with Picasso, a
 * number prefixed with "#", and a badge when the entry's vip flag is "1". Tapping another user's
 * row opens that user's detail screen if the login user is VIP, or the member list screen
 * otherwise. The list is kept by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;
import com.jalvero.qdating.activity.DetailUserActivity;
import com.jalvero.qdating.activity.ListmemberActivity;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.models.TrendingModel;
import com.jalvero.qdating.models.UserModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TrendingItem extends RecyclerView.Adapter<TrendingItem.ItemRowHolder> {

    /**
     * Kept as given, not copied; a null list shows zero rows through getItemCount.
     */
    private List<TrendingModel> dataList;
    private Context mContext;
    /**
     * Layout resource inflated for every row; it must contain every view id that ItemRowHolder
     * looks up.
     */
    private int rowLayout;

    public TrendingItem(Context context, List<TrendingModel> dataList,int rowLayout) {
        this.dataList = dataList;
        this.mContext = context;
        this.rowLayout = rowLayout;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(this.rowLayout, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // The login user is read on every bind and compared by user id. The row for the current
        // user is coloured and gets no click listener; both branches reset what the other sets,
        // so a recycled row keeps neither.
        final TrendingModel singleItem = dataList.get(position);
        final UserModel user = BaseApp.getInstance(mContext).getLoginUser();


        holder.namauser.setText(singleItem.getFullname());

        if (singleItem.getUserid().equals(user.getUserid())) {
            holder.namauser.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.itemView.setOnClickListener(null);
        } else {
            holder.namauser.setTextColor(mContext.getResources().getColor(R.color.text_dark));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login user is read again on tap, so the VIP check uses the status at
                    // click time rather than at bind time.
                    UserModel user = BaseApp.getInstance(mContext).getLoginUser();
                    if (user.getVip().equals("1")) {
                        Intent i = new Intent(mContext, DetailUserActivity.class);
                        // The detail screen gets the tapped user's id under the key "id"; the
                        // member list screen below is opened with no extras.
                        i.putExtra("id", singleItem.getUserid());
                        mContext.startActivity(i);
                    } else {
                        Intent i = new Intent(mContext, ListmemberActivity.class);
                        mContext.startActivity(i);
                    }
                }
            });
        }
        holder.categoryuser.setText(singleItem.getLocation());
        // fit() sizes the image to the view's measured bounds and centerCrop() fills them; the
        // placeholder shows until loading ends, and into() cancels any earlier request still
        // pending for this recycled view.
        Picasso.get().load("https://media.example/images/users/" + singleItem.getUserimage())
        .placeholder(R.drawable.image_placeholder)
        .fit()
        .centerCrop()
        .into(holder.profileimage);


        holder.jumlahvisitor.setText(singleItem.getTotal_visitor());

        // Both branches set visibility, so a recycled row does not keep the badge of an earlier
        // entry.
        if (singleItem.getVip().equals("1")){
            holder.badge.setVisibility(View.VISIBLE);
        }else{
            holder.badge.setVisibility(View.GONE);
        }

        // Shows the entry's number with a leading "#"; for example, 3 is displayed as "#3".
        holder.jumlahvisitor.setText("#"+singleItem.getNumber());
    }

    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Looks each child view up once per inflated row, so binding does not repeat findViewById.
     */
    static class ItemRowHolder extends RecyclerView.ViewHolder {

        CircleImageView profileimage;
        TextView namauser;
        TextView categoryuser;
        TextView jumlahvisitor;
        LinearLayout listitem;
        LinearLayout badge;
        ItemRowHolder(View itemView) {
            super(itemView);

            badge = itemView.findViewById(R.id.badge);
            profileimage = itemView.findViewById(R.id.profileimage);
            namauser = itemView.findViewById(R.id.namauser);
            categoryuser = itemView.findViewById(R.id.categoryuser);
            jumlahvisitor = itemView.findViewById(R.id.jumlahvisitor);
            listitem = itemView.findViewById(R.id.list_item);
        }
    }
}
