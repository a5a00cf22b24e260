/*
 * Pages a ViewPager through subscription benefits, each page pairing an image from the given
 * resource array with two texts picked by position. The page count is the array's length, and
 * setDescText holds texts only for positions 0 through 9; a page past 9 keeps whatever text its
 * layout declares. instantiateItem adds the inflated page to the container and returns the view
 * itself as the page key. isViewFromObject compares that key by identity, and destroyItem removes
 * the same view.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvero.qdating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubsPagerAdapter extends PagerAdapter {

    /**
     * Drawable resource ids, one per page, in the same order as the positions in setDescText.
     */
    private int[] mResources;
    private Context mContext;
    LayoutInflater mLayoutInflater;


    public SubsPagerAdapter(Context context, int[] resources) {
        mContext = context;
        // The inflater is taken from the context once and reused for every page.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResources = resources;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // attachToRoot is false because the page is added to the container explicitly a few lines
        // below.
        View itemView = mLayoutInflater.inflate(R.layout.item_slider_subs, container, false);
        LinearLayout layout = (LinearLayout)itemView.findViewById(R.id.background);
        CircleImageView ivImage = (CircleImageView) itemView.findViewById(R.id.ivImage);
        TextView ctvText = (TextView)itemView.findViewById(R.id.ctvText);
        TextView ctvTextdecrib = (TextView)itemView.findViewById(R.id.ctvTextdecrib);

        // position indexes the array directly; it stays in range because getCount returns the
        // array's length.
        ivImage.setImageResource(mResources[position]);
        setDescText(position, ctvText, ctvTextdecrib);

        container.addView(itemView);


        // Returning the view makes it its own key, which isViewFromObject and destroyItem rely on.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The object here is the view returned by instantiateItem, so this cast holds.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because every key is the page view itself.
        return view == object;
    }

    /**
     * For each position 0 to 9, the view named ctvTextdecrib gets the first string of the pair and
     * ctvText the matching subsdesc string. Any other position matches no case and sets neither
     * text.
     */
    public void setDescText(int pos, TextView ctvText, TextView ctvTextdecrib) {
        switch (pos) {
            case 0:
                ctvTextdecrib.setText(mContext.getString(R.string.vipbadge));
                ctvText.setText(mContext.getString(R.string.subsdescvip));
                break;
            case 1:
                ctvTextdecrib.setText(mContext.getString(R.string.superlike));
                ctvText.setText(mContext.getString(R.string.subsdescsuperlike));
                break;
            case 2:
                ctvTextdecrib.setText(mContext.getString(R.string.rewind));
                ctvText.setText(mContext.getString(R.string.subsdescrewind));
                break;
            case 3:
                ctvTextdecrib.setText(mContext.getString(R.string.seeppl));
                ctvText.setText(mContext.getString(R.string.subsdesclike));
                break;
            case 4:
                ctvTextdecrib.setText(mContext.getString(R.string.seepplvisit));
                ctvText.setText(mContext.getString(R.string.subsdescvisited));
                break;
            case 5:
                ctvTextdecrib.setText(mContext.getString(R.string.trendingdesc));
                ctvText.setText(mContext.getString(R.string.subsdesctrending));
                break;
            case 6:
                ctvTextdecrib.setText(mContext.getString(R.string.voice_call));
                ctvText.setText(mContext.getString(R.string.subsdescvoicecall));
                break;
            case 7:
                ctvTextdecrib.setText(mContext.getString(R.string.video_call));
                ctvText.setText(mContext.getString(R.string.subsdescvideocall));
                break;
            case 8:
                ctvTextdecrib.setText(mContext.getString(R.string.admobsubs));
                ctvText.setText(mContext.getString(R.string.subsdescadmob));
                break;
            case 9:
                ctvTextdecrib.setText(mContext.getString(R.string.changelocvip));
                ctvText.setText(mContext.getString(R.string.subsdescloc));
                break;

        }

    }
}
