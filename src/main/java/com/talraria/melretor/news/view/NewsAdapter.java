/*
 * Renders news rows in a RecyclerView from a list that setupNews replaces wholesale. Each row
 * hides its separator on the first position, picks an icon by news type, shows an unviewed marker,
 * and prints the title, the description and an HH:mm time. Tapping a row forwards that item's user
 * id to the registered listener.
 */
package com.talraria.melretor.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talraria.melretor.R;
import com.talraria.melretor.databinding.NewsListItemViewBinding;
import com.talraria.melretor.news.listener.OnNewsClickListener;
import com.talraria.melretor.room.entity.News;
import com.talraria.melretor.room.util.NewsType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    public final String TAG = this.getClass().getName();
    public Context context;
    public ArrayList<News> newsItems = new ArrayList<>();
    public OnNewsClickListener listener;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the stored context; attachToRoot is false because RecyclerView
        // attaches the row itself.
        NewsListItemViewBinding binding = NewsListItemViewBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, false);
        return new NewsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final News news = newsItems.get(position);
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

        // Separators sit only between rows, so the top row has none.
        if (position == 0) {
            newsViewHolder.separator.setVisibility(View.GONE);
        } else {
            newsViewHolder.separator.setVisibility(View.VISIBLE);
        }

        if (news.getType() == NewsType.SYSTEM_UPDATE) {
            newsViewHolder.defaultIcon.setImageResource(R.drawable.system_update_icon_24);
        } else if (news.getType() == NewsType.USER_REGISTERED) {
            newsViewHolder.defaultIcon.setImageResource(R.drawable.baseline_person_white_18);
        } else {
            newsViewHolder.defaultIcon.setImageResource(R.drawable.invitation_accepted_icon_24);
        }

        if (news.getViewed()) {
            newsViewHolder.statusUnviewedIcon.setVisibility(View.GONE);
        } else {
            newsViewHolder.statusUnviewedIcon.setVisibility(View.VISIBLE);
        }

        // A fresh click listener is set on each bind so that a recycled row always reports the
        // news item it currently shows.
        newsViewHolder.itemView.setOnClickListener(v -> onNewsItemClicked(news, v));
        newsViewHolder.titleView.setText(news.getTitle());
        newsViewHolder.descriptionView.setText(news.getDescription());

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(news.getTimestamp());
        // "HH" is a 24-hour clock in the device's default time zone, so 1:05 pm shows as "13:05";
        // no date is shown, so items from different days can show the same time.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        newsViewHolder.timeView.setText(dateFormat.format(cal.getTime()));
    }

    public final void onNewsItemClicked(News news, View v) {
        try {
            // If no listener has been set, the resulting exception is caught and printed, and the
            // tap does nothing.
            listener.onNewsClick(news.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the news item, so they change when the list is
        // reordered.
        return position;
    }

    public void setupNews(List<News> news) {
        newsItems.clear();
        newsItems.addAll(news);
        // A full refresh, since the whole list is swapped rather than diffed.
        notifyDataSetChanged();
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout separator;

        public RelativeLayout selectedIconLayout;

        public CircleImageView newsIcon;

        public ImageView defaultIcon;

        public ImageView statusUnviewedIcon;

        public TextView titleView;

        public TextView descriptionView;

        public TextView timeView;

        /**
         * The views are looked up once from the binding and kept, so binding a row does not search
         * the view tree again.
         */
        public NewsViewHolder(NewsListItemViewBinding binding) {
            super(binding.getRoot());
            separator = binding.separator;
            selectedIconLayout = binding.selectedIconLayout;
            newsIcon = binding.newsIcon;
            defaultIcon = binding.defaultIcon;
            statusUnviewedIcon = binding.statusUnviewedIcon;
            titleView = binding.title;
            descriptionView = binding.description;
            timeView = binding.time;
        }
    }
}
