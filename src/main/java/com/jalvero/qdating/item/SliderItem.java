/*
 * Feeds a ViewPager one page per gallery entry. Each page is inflated, filled by Picasso from the
 * entry's image name and added to the container; that same view is returned as the page key,
 * removed again in destroyItem and matched by identity in isViewFromObject.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvero.qdating.R;
import com.jalvero.qdating.models.GalleryModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager of a user's gallery photos, one page per image.
 */
public class SliderItem extends PagerAdapter {

    private List<GalleryModel> mList;
    private Context mContext;
    LayoutInflater mLayoutInflater;

    public SliderItem(Context context, List<GalleryModel> list) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is stored as given, so later changes to it need notifyDataSetChanged
        // on this adapter.
        this.mList = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated with attachToRoot false, because the view is added to the container explicitly
        // below.
        View itemView = mLayoutInflater.inflate(R.layout.item_slider, container, false);
        ImageView image = (ImageView) itemView.findViewById(R.id.image);

        // The placeholder shows until the download finishes; fit scales the image to the
        // ImageView's laid-out size before centerCrop.
        Picasso.get()
                .load("https://dating.example/images/users/" + mList.get(position).getImagename())
                .placeholder(R.drawable.image_placeholder)
                .fit()
                .centerCrop()
                .into(image);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
