/*
 * Shows matched users as a name with a circular avatar, using a row layout chosen by the caller;
 * binding only sets the text and starts an image load, and rows handle no clicks.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;
import com.jalvero.qdating.models.MatchModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MatchItem extends RecyclerView.Adapter<MatchItem.ItemRowHolder> {

    private List<MatchModel> dataList;
    private Context mContext;

    private int rowLayout;

    public MatchItem(Context context, List<MatchModel> dataList, int rowLayout) {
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
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        final MatchModel singleItem = dataList.get(position);

        holder.text.setText(singleItem.getFullname());

        // The avatar URL is a fixed base path plus the model's user image file name. Unlike the
        // other user lists here, no fit or crop is requested, so the loaded bitmap goes to the
        // view as is.
        Picasso.get().load("https://media.example/images/users/" + singleItem.getUserimage())
                .placeholder(R.drawable.image_placeholder)
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView text;
        /**
         * The view with the id image is cast to CircleImageView, so the row layout must declare it
         * as that type or the cast throws ClassCastException.
         */
        CircleImageView image;

        ItemRowHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            image = (CircleImageView) itemView.findViewById(R.id.image);
        }
    }

}
