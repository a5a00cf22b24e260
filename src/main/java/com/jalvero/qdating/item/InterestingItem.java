/*
 * Shows a list of plain strings as rows inflated from item_interesting, tinting each row's
 * background drawable with the app's primary color; rows have no click handling.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;

import java.util.ArrayList;

public class InterestingItem extends RecyclerView.Adapter<InterestingItem.ItemRowHolder> {

    private ArrayList<String> dataList;
    private Context mContext;

    public InterestingItem(Context context, ArrayList<String> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interesting, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {

        holder.text.setText(dataList.get(position));
        // SRC_ATOP keeps the background's own shape and alpha and paints the primary color over
        // its visible pixels; the filter is reapplied on every bind.
        holder.text.getBackground().setColorFilter(
                ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (null != dataList ? dataList.size() : 0);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        public TextView text;

        private ItemRowHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
