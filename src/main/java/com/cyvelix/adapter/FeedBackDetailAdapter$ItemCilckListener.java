/*
 * Opens the image viewer when a tapped attachment in a comment's grid is an image. The tapped
 * item's name is checked by extension, then every image attachment in the same list is collected
 * in order. The viewer therefore gets all of the comment's images and starts at the tapped one;
 * taps on non-image items do nothing.
 */
package com.cyvelix.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valvavia.cyvelix.ImageActivity;
import com.cyvelix.model.Attachment;
import com.cyvelix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

class FeedBackDetailAdapter$ItemCilckListener implements AdapterView.OnItemClickListener {

        private final FeedBackDetailAdapter adapter;

        private List<Attachment> list;

        public FeedBackDetailAdapter$ItemCilckListener(FeedBackDetailAdapter adapter, List list) {
            this.adapter = adapter;
            this.list = list;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // A name with no dot yields one element and counts as not an image; only the last part
            // is tested, so "a.b.png" checks "png".
            String[] split = list.get(position).getName().split("\\.");
            if (split.length > 1 && Utils.isImage(split[split.length - 1])) {
                List<String> lists = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    Attachment attachment = list.get(i);
                    String split2[] = attachment.getName().split("\\.");
                    if (split2.length > 1 && Utils.isImage(split2[split2.length - 1])) {
                        lists.add(attachment.getContent_url());
                    }
                }
                Intent intent = new Intent(adapter.context, ImageActivity.class);
                // indexOf returns the first match, so if two image attachments share a URL the
                // viewer opens at the earlier one.
                intent.putExtra("image_index", lists.indexOf(list.get(position).getContent_url()));
                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) lists);
                adapter.context.startActivity(intent);
            }
        }
    }
