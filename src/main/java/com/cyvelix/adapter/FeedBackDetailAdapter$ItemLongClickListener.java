/*
 * Handles long presses on attachments in a comment's grid. If a file with the attachment's name
 * already exists locally, it shows a toast. Otherwise it asks for confirmation in a ChatDialog
 * and, on the right button, starts a download through NetCloud. The owning adapter supplies the
 * Context and the shared loadListener that reports the result.
 */
package com.cyvelix.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.internet.NetCloud;
import com.cyvelix.model.Attachment;
import com.cyvelix.utils.FileUtiles;
import com.cyvelix.utils.ResourceIDFinder;

import java.util.List;

class FeedBackDetailAdapter$ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        private final FeedBackDetailAdapter adapter;

        private List<Attachment> attachments;

        public FeedBackDetailAdapter$ItemLongClickListener(FeedBackDetailAdapter adapter, List attachments) {
            this.adapter = adapter;
            this.attachments = attachments;

        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final Attachment attachment = attachments.get(position);
            // Only the name is passed to the existence check, so two attachments with the same
            // name count as the same downloaded file.
            if (FileUtiles.isFileExist(attachments.get(position).getName())) {
                int downed = ResourceIDFinder.getResStringID("downed");
                Toast.makeText(adapter.context, downed, Toast.LENGTH_SHORT).show();
            } else {
                adapter.context.getResources().getString(ResourceIDFinder.getResStringID("down_attach"), attachment.getName());
                new ChatDialog(adapter.context).setTitle("").setMessage("是否下载当前文件？").setLeftButton("", null).setRightButton("", new ChatDialog.onClickListener() {
                    @Override
                    public void onClick(ChatDialog zaldarixDialog) {
                        zaldarixDialog.dismiss();
                        // This toast appears before the request is sent; the completion message
                        // comes later from adapter.loadListener.
                        Toast.makeText(adapter.context, adapter.context.getResources().getString(ResourceIDFinder.getResStringID("downing")), Toast.LENGTH_SHORT).show();
                        NetCloud.sendGetFileRequest(adapter.context, attachment.getContent_url(), attachment.getName(), adapter.loadListener);
                    }
                }).show();

            }

            // Returning true consumes the long press, so the grid does not also deliver an item
            // click that would open the image viewer.
            return true;
        }
    }
