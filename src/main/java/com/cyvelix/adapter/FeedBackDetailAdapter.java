/*
 * Binds a list of Comment objects to rows showing content, author, date, an attachment grid and a
 * send-status indicator. getView recycles rows through a ViewHolder stored as the view's tag and
 * looks up layout and view IDs by name through ResourceIDFinder, which the constructor initialises
 * first. For comments with attachments, each bind installs a fresh grid adapter plus click and
 * long-click listeners over that comment's list. Those listeners reach back into this adapter for
 * context and for loadListener, which reports finished downloads.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvelix.api.DataLoadListener;
import com.cyvelix.model.Comment;
import com.cyvelix.model.GlobalVariable;
import com.cyvelix.model.MessageStatus;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.view.NoScrollGridView;

import java.util.List;

public class FeedBackDetailAdapter extends BaseAdapter {
    /**
     * Package-private so the attachment listeners in this package can start activities and show
     * toasts with it.
     */
    Context context;
    private List<Comment> list;
    ImageLoader imageLoader;

    public FeedBackDetailAdapter(Context context, List<Comment> list, ImageLoader imageLoader) {
        this.context = context;
        this.list = list;
        this.imageLoader = imageLoader;
        // Initialised here so that every name-to-ID lookup in getView runs after init has received
        // this context.
        ResourceIDFinder.init(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Comment getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not stay with a comment if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse. The layout is inflated once and its
        // views are cached in a ViewHolder tag, so reused rows skip every findViewById call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            int feedBckDetailItem = ResourceIDFinder.getResLayoutID("feed_back_detail_item");
            // Inflated without a parent, so the ListView gives the row its own layout params.
            convertView = LayoutInflater.from(context).inflate(feedBckDetailItem, null,false);
            int some_say = ResourceIDFinder.getResIdID("feed_back_detail_content");
            viewHolder.tvContent = (TextView) convertView.findViewById(some_say);
            int feed_back_detail_date = ResourceIDFinder.getResIdID("feed_back_detail_date");
            viewHolder.tvDate = (TextView) convertView.findViewById(feed_back_detail_date);
            int feed_back_detail_name = ResourceIDFinder.getResIdID("feed_back_detail_name");
            viewHolder.tvName = (TextView) convertView.findViewById(feed_back_detail_name);
            int feed_back_detai_grid_view = ResourceIDFinder.getResIdID("feed_back_detai_grid_view");
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(feed_back_detai_grid_view);
            int progressBar = ResourceIDFinder.getResIdID("progressBar");
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(progressBar);
            int feed_back_detail_failed_image = ResourceIDFinder.getResIdID("feed_back_detail_failed_image");
            viewHolder.failedImageView = (ImageView) convertView.findViewById(feed_back_detail_failed_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Comment comment = getItem(position);
        viewHolder.tvContent.setText(comment.getContent());
        viewHolder.tvDate.setText(comment.getCreated_at());
        viewHolder.tvName.setText(comment.getAuthor_name());
        // Because rows are recycled, both branches set the grid visibility; without this, a row
        // reused from a comment with attachments would keep showing the old grid.
        if (comment.getList() != null && comment.getList().size() > 0) {
            // A new adapter and listener pair is built on every bind, so the grid always points at
            // this comment's attachments rather than those of the row's previous comment.
            FeedBackDetailAdapter$ImageAdapter imageAdapter = new FeedBackDetailAdapter$ImageAdapter(this, comment.getList(), context);
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.gridView.setAdapter(imageAdapter);
            viewHolder.gridView.setOnItemClickListener(new FeedBackDetailAdapter$ItemCilckListener(this, comment.getList()));
            viewHolder.gridView.setOnItemLongClickListener(new FeedBackDetailAdapter$ItemLongClickListener(this, comment.getList()));
        } else {
            viewHolder.gridView.setVisibility(View.GONE);
        }

        // Each of the three cases sets both indicators, so recycled rows never keep a stale
        // spinner or failure icon; a null status would make this switch throw a
        // NullPointerException.
        switch (comment.getMessageStatu()) {
            case SUCCESS:
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.failedImageView.setVisibility(View.INVISIBLE);
                break;
            case SENDING:
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.failedImageView.setVisibility(View.INVISIBLE);
                break;
            case FAILED:
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.failedImageView.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }


    /**
     * Caches a row's six child views so rebinding a recycled row needs no lookups.
     */
    private class ViewHolder {
        TextView tvContent;

        TextView tvName;

        TextView tvDate;

        NoScrollGridView gridView;

        ProgressBar progressBar;

        ImageView failedImageView;
    }

    /**
     * One instance is shared by every long-click listener created in getView. It only reacts when
     * getErrorStatus() is 0, formatting the "downing_ok" string with GlobalVariable.SAVE; other
     * statuses show nothing.
     */
    DataLoadListener loadListener = new DataLoadListener() {

        @Override
        public void onLoadData(MessageStatus status) {
            if (status.getErrorStatus() == 0) {
                Toast.makeText(context, context.getResources().getString(ResourceIDFinder.getResStringID("downing_ok"), GlobalVariable.SAVE), Toast.LENGTH_SHORT).show();
            }
        }
    };

}
