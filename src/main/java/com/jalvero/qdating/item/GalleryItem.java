/*
 * Shows a list of gallery images in a RecyclerView, each row with a remote picture and a delete
 * icon. Rows are inflated from the layout id given to the constructor. Binding loads the picture
 * through Picasso and wires the delete icon to a listener that the host registers with
 * setOnItemClickListener. That listener gets the tapped view, the model and its position. The
 * adapter never removes anything from dataList itself; the host must do that and notify the
 * adapter.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;
import com.jalvero.qdating.models.GalleryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryItem extends RecyclerView.Adapter<GalleryItem.ItemRowHolder> {

    private List<GalleryModel> dataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Row layout resource chosen by the caller; it must contain ImageViews with the ids delete and
     * profileimage, which ItemRowHolder looks up.
     */
    private int rowLayout;

    public GalleryItem(Context context, List<GalleryModel> dataList, int rowLayout) {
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
        final GalleryModel singleItem = dataList.get(position);

        // The picture URL is a fixed base path followed by the model's image name, and the
        // placeholder drawable shows while Picasso loads it.
        Picasso.get().load("https://media.example/images/users/" + singleItem.getImagename())
                .placeholder(R.drawable.image_placeholder)
                .into(holder.profileimage);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when the row was bound, not the holder's current
                // adapter position.
                onItemClickListener.onItemClick(view, singleItem, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of throwing.
        return (null != dataList ? dataList.size() : 0);
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView delete, profileimage;

        ItemRowHolder(View itemView) {
            super(itemView);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            profileimage = (ImageView) itemView.findViewById(R.id.profileimage);
        }
    }
    /**
     * The delete handler reads this field at click time, so a listener set after rows are bound
     * still receives their clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GalleryModel obj, int position);
    }
}
