/*
 * Lists subscription plans with title, formatted price, icon and the expiry date the user would
 * get by buying the plan. That date is computed on each bind from the logged-in user that BaseApp
 * returns. For a VIP user the plan length is added to the stored expiry date; for anyone else it
 * is added to the current moment. The plan type "day", "month" or "year" picks the Calendar field,
 * and the plan time, parsed as an integer, is the amount. Row taps reach the listener given to the
 * constructor through ItemRowHolder.bind.
 */
package com.jalvero.qdating.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvero.qdating.R;
import com.jalvero.qdating.constants.BaseApp;
import com.jalvero.qdating.models.SubsModel;
import com.jalvero.qdating.models.UserModel;
import com.jalvero.qdating.utils.Utility;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubsItem extends RecyclerView.Adapter<SubsItem.ItemRowHolder> {

    private List<SubsModel> dataList;
    private Context mContext;

    private int rowLayout;

    /**
     * Set once at construction and handed to each holder on every bind; each row tap calls it with
     * that row's plan.
     */
    private SubsItem.OnItemClickListener listener;

    public SubsItem(Context context, List<SubsModel> dataList, int rowLayout, SubsItem.OnItemClickListener listener) {
        this.dataList = dataList;
        this.mContext = context;
        this.rowLayout = rowLayout;
        this.listener = listener;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, final int position) {
        final SubsModel singleItem = dataList.get(position);

        holder.title.setText(singleItem.getTitle());
        // Price formatting is left to Utility.currencyTXT, which receives the target TextView, the
        // raw price and the context.
        Utility.currencyTXT(holder.price, singleItem.getPrice(), mContext);

        Picasso.get().load("https://media.example/images/subs/" + singleItem.getIcon())
                .centerCrop()
                .fit()
                .placeholder(R.drawable.logo)
                .into(holder.icon);


        // The stored expiry is parsed as yyyy-MM-dd, and the result is shown as "dd MMM yyyy";
        // Locale.US keeps English month abbreviations on any device.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat dateFormatterview = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        // The logged-in user is read again on every bind, so a change in VIP status or expiry
        // shows the next time a row is rebound.
        UserModel user = BaseApp.getInstance(mContext).getLoginUser();

        // Only "1" counts as VIP, and only then is the plan length counted from the stored expiry
        // instead of from now.
        if (user.getVip().equals("1")) {
            if (singleItem.getType().equals("day")) {
                Date myDate = null;
                try {
                    // When the stored expiry is null, or fails to parse and the ParseException is
                    // printed and swallowed, myDate stays null.
                    if (user.getExpired() != null) {
                        myDate = dateFormatter.parse(user.getExpired());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                // Calendar.add carries past the end of the month, so adding "5" days to the 28th
                // of a 30-day month gives the 3rd of the next month. A non-numeric plan time makes
                // parseInt throw NumberFormatException.
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(singleItem.getTime()));
                myDate = c.getTime();
                holder.until.setText("exp: " + dateFormatterview.format(myDate));
            } else if (singleItem.getType().equals("month")) {
                Date myDate = null;
                try {
                    if (user.getExpired() != null) {
                        myDate = dateFormatter.parse(user.getExpired());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                // Adding months keeps the day of month where it can and otherwise clamps it, so
                // the 31st plus one month into a 30-day month gives the 30th.
                c.add(Calendar.MONTH, Integer.parseInt(singleItem.getTime()));
                myDate = c.getTime();
                holder.until.setText("exp: " + dateFormatterview.format(myDate));
            } else if (singleItem.getType().equals("year")) {
                Date myDate = null;
                try {
                    if (user.getExpired() != null) {
                        myDate = dateFormatter.parse(user.getExpired());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                // Adding years clamps the same way, so 29 February plus one year gives 28
                // February.
                c.add(Calendar.YEAR, Integer.parseInt(singleItem.getTime()));
                myDate = c.getTime();
                holder.until.setText("exp: " + dateFormatterview.format(myDate));
            }

        } else {
            if (singleItem.getType().equals("day")) {
                // For non-VIP users the count starts at the current moment, so the shown date
                // depends on when the row is bound.
                Date myDate = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(singleItem.getTime()));
                myDate = c.getTime();
                holder.until.setText("exp: " + dateFormatterview.format(myDate));
            } else if (singleItem.getType().equals("month")) {
                Date myDate = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                c.add(Calendar.MONTH, Integer.parseInt(singleItem.getTime()));
                myDate = c.getTime();
                holder.until.setText("exp: " + dateFormatterview.format(myDate));
            } else if (singleItem.getType().equals("year")) {
                Date myDate = new Date();
                Calendar c = Calendar.getInstance();
                c.setTime(myDate);
                c.add(Calendar.YEAR, Integer.parseInt(singleItem.getTime()));
                myDate = c.getTime();
                holder.until.setText("exp: " + dateFormatterview.format(myDate));
            }
        }

        // Binding last attaches the row's click listener for the plan just displayed.
        holder.bind(singleItem, listener);
    }

    @Override
    public int getItemCount() {
        return (null != dataList ? dataList.size() : 0);
    }

    public interface OnItemClickListener {
        void onItemClick(SubsModel item);
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, price, until;

        ItemRowHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            until = (TextView) itemView.findViewById(R.id.until);
            price = (TextView) itemView.findViewById(R.id.price);

        }

        /**
         * Each bind sets a new click listener that replaces the old one, so a recycled holder
         * always reports the plan it shows now.
         */
        public void bind(final SubsModel item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }

    }
}
