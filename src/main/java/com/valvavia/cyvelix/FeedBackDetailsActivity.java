/*
 * Shows the comment thread of one ticket and lets the user reply with text plus up to six images;
 * the ticket is named by the "id" intent extra. onCreate resolves the layout and calls
 * initWidgets, which wires the views, creates the list and adapter, and then calls sendRequest to
 * load the existing comments into list. Images from the camera or gallery arrive in
 * onActivityResult, which adds them to files and shows a thumbnail in imageContainerLayout.
 * Pressing send either calls dealContent at once or, when files is not empty, starts
 * UploadImageThread; that thread fills attachments and tokens and then posts message 3 to handler,
 * which calls dealContent on the UI thread. dealContent appends the reply as SENDING and its
 * callbacks mark it SUCCESS or FAILED; a long press on a FAILED comment sends it again.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.FeedBackDetailsActivityUIConfig;
import com.zaldarix.config.CYVELIXActivityUIConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.FeedBackDetailAdapter;
import com.cyvelix.internet.HttpRequest;
import com.cyvelix.internet.HttpRequestCallBack;
import com.cyvelix.internet.NewSDKInterface;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.cyvelix.model.MessageStatu;
import com.cyvelix.model.service.EntityBuilder;
import com.cyvelix.model.service.KFSDKEntityBuilder;
import com.cyvelix.utils.ByteArrayUtil;
import com.cyvelix.utils.FilePathUtils;
import com.cyvelix.utils.FileSizeUtil;
import com.cyvelix.utils.HttpUpload;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.utils.SDKPreference;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.ActionSheetDialog;
import com.cyvelix.view.ActionSheetDialog.OnSheetItemClickListener;
import com.cyvelix.view.ActionSheetDialog.SheetItemColor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【单一】-问题详情页
 */
public class FeedBackDetailsActivity extends Activity implements View.OnClickListener {
    /**
     * Backing list shared with adapter: it is created in initWidgets, filled by sendRequest and
     * appended to by dealContent, so any change here shows up once the adapter is notified.
     */
    List<Comment> list;
    /**
     * Reply text box; dealContent reads it twice (request body and local comment) before clearing
     * it.
     */
    EditText etContent;
    /**
     * 从文件选择的requestCode为100
     */
    private static final int CHOICE_FROM_FILE = 100;
    /**
     * 从相机选择的requestCode为200
     */
    private static final int TAKE_PHOTO = 200;
    /**
     * 发送按钮
     */
    private TextView tvSubmit;
    /**
     * 工单已关闭时显示的提示文本
     */
    TextView tvReplace;
    /**
     * 加图标按钮
     */
    ImageView imgChiceImg;
    /**
     * 放缩略图的容器
     */
    LinearLayout imageContainerLayout;
    /**
     * 返回图片
     */
    private ImageView imgBack;
    /**
     * listview控件
     */
    ListView listview;
    /**
     * listview适配器
     */
    FeedBackDetailAdapter adapter;
    /**
     * 上下文环境
     */
    Activity activity;
    /**
     * 网络请求队列
     */
    RequestQueue mRequestQueue;
    /**
     * 网络请求
     */
    HttpRequest httpRequest;
    /**
     * imageloader图片加载
     */
    private ImageLoader imageLoader;
    /**
     * 页面布局名称
     */
    private String layoutName = "activity_feed_back_details";
    /**
     * 底部控件
     */
    private LinearLayout footer;
    /**
     * 底部进度条
     */
    private ProgressBar progressbar;
    /**
     * 选择图片按钮
     */
    private ImageView selectImg;
    /**
     * 前面的返回图标，用于选择图片界面
     */
    private ImageView backToContentImg;
    /**
     * 拍照保存的文件
     */
    private File picFile;

    /**
     * Paging values copied from the detail response by sendRequest through safeInt.
     */
    int next_page;
    int previous_page;
    int count;

    /**
     * Picker panel; imgChiceImg shows it and hides contentLayout, and backToContentImg swaps the
     * two back.
     */
    private LinearLayout imageLayout;
    RelativeLayout sendLayout;
    /**
     * Gets its background colour from the UI config in setViewInitialData.
     */
    private RelativeLayout topLayout;
    private TextView tvTitle;
    /**
     * Created lazily by showDialog, so closeDialog must handle null.
     */
    private ChatProgressDialogView dialog;
    private TextView tvDetail;
    private RelativeLayout contentLayout;
    /**
     * 等待上传发送的图片文件，达到6个之后就不能添加更多图片
     */
    List<File> files = new ArrayList<>();
    /**
     * 用于存放上传之后返回的attachment
     */
    List<Attachment> attachments = new ArrayList<>();

    /**
     * 已上传文件名到附件的映射
     */
    Map<String, Attachment> tokens = new TreeMap<>();

    /**
     * Created with no Looper argument while the activity is built on the main thread, so it is
     * bound to the main Looper and messages posted by UploadImageThread run here on the UI thread,
     * where views may be touched.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so whichever of 0, 2, 3 or 5 arrives, the add-image and send
            // buttons that onClick disables during an upload get their listeners back.
            imgChiceImg.setOnClickListener(FeedBackDetailsActivity.this);
            tvSubmit.setOnClickListener(FeedBackDetailsActivity.this);
            switch (msg.what) {
                case 0:
                    Utils.showMessageToast(activity, "网络未连接，请检查网络");
                    break;
                case 2:
                    Utils.showMessageToast(activity, getString(ResourceIDFinder.getResStringID("upload_success")));
                    break;
                case 3:
                    dealContent();
                    break;
                case 5:
                    try {
                        // For message 5, msg.obj is the whole upload response string; only its
                        // "message" field is shown, and if it does not parse, the JSONException is
                        // logged and no dialog appears.
                        JSONObject ob = new JSONObject((String) msg.obj);
                        new ChatDialog(activity).setTitle("温馨提示").setMessage(ob.getString("message")).setLeftButton("确定", null).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the reply body with "content", "ticket_id" from the "id" extra and, when attachments
     * is not empty, "uploads" as a JSON array of the attachment tokens in order. Example: two
     * uploaded attachments with tokens tA and tB give uploads = ["tA","tB"]; with none, the
     * "uploads" key is left out.
     */
    final void dealContent() {
        try {
            String string = etContent.getText().toString();
            Map<String, String> map = new ArrayMap<>();
            map.put("content", string);
            if (attachments.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < attachments.size(); i++) {
                    try {
                        array.put(i, attachments.get(i).getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                map.put("uploads", array.toString());
                // Emptied once serialized so the next reply does not carry these tokens again;
                // onClick also clears it before each upload.
                attachments.clear();
            }
            map.put("ticket_id", getIntent().getStringExtra("id"));
            final Comment sent = new Comment();
            httpRequest.sendReplyTicketRequest(activity, map, mRequestQueue, new HttpRequestCallBack() {

                @Override
                public void onSuccess(String result) {
                    // Marks the comment built for this request, whichever item is last when the
                    // response is handled.
                    Comment comment = sent;
                    // Both the thumbnails and files are dropped on any success callback, even one
                    // that marks the comment FAILED; onFailure keeps them, so the user can send
                    // the same images again.
                    imageContainerLayout.removeAllViews();
                    files.clear();
                    // The whole response text is checked for the substring "error", so any body
                    // that contains that word marks the comment FAILED.
                    if (!result.contains("error")) {
                        comment.setMessageStatu(MessageStatu.SUCCESS);
                    } else {
                        comment.setMessageStatu(MessageStatu.FAILED);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String error) {
                    sent.setMessageStatu(MessageStatu.FAILED);
                    adapter.notifyDataSetChanged();
                }
            });
            // The callbacks mark this comment, so it has to be in list by the time a response is
            // handled.
            Comment comment = sent;
            comment.setContent(etContent.getText().toString());
            comment.setCreated_at(Utils.getAllTimeSecond(System.currentTimeMillis()));
            comment.setMessageStatu(MessageStatu.SENDING);
            // Builds the local copy of the attachments from files, not from attachments, using the
            // local absolute path as content_url so the list item can show the picture from disk.
            // A token is copied only when tokens has an entry under the same file name.
            List<Attachment> attachmentList = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                Attachment attachment = new Attachment();
                attachment.setContent_url(files.get(i).getAbsolutePath());
                attachment.setName(files.get(i).getName());
                if (tokens.containsKey(files.get(i).getName())) {
                    attachment.setToken(tokens.get(files.get(i).getName()).getToken());
                }
                attachmentList.add(attachment);
            }
            comment.setList(attachmentList);
            list.add(comment);
            // Scrolls to the newly added reply, the last item in list.
            listview.setSelection(list.size() - 1);
            // Cleared only after the text has been copied into both the request map and the
            // comment.
            etContent.setText("");
        } catch (Exception e) {
        }
    }

    /**
     * 创建并且获取到底部视图
     */
    private View getFooterView() {
        // Inflates the list footer that holds the progress bar and drops its padding; initWidgets
        // adds it before setAdapter, an order that older platform versions of ListView require.
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        footer = (LinearLayout) inflater.inflate(ResourceIDFinder.getResLayoutID("listview_footerview_bar"), null);
        progressbar = (ProgressBar) footer.findViewById(ResourceIDFinder.getResIdID("footer_progressBar"));
        footer.setPadding(0, 0, 0, 0);
        return footer;
    }

    private View getItemImageView(String filePath) {
        LinearLayout convertView = (LinearLayout) LayoutInflater.from(activity).
                inflate(ResourceIDFinder.getResLayoutID("item_imageview"), null, false);
        ImageView view = (ImageView) convertView.findViewById(ResourceIDFinder.getResIdID("item_imageview"));
        ImageLoader.getInstance().displayImage("file://" + filePath, view);
        view.setOnClickListener(new ImageClickListener(convertView, filePath));
        return convertView;
    }

    /**
     * Each view is looked up by resource name at runtime; an id of 0 means the name was not found,
     * so a toast names the layout, id and expected type and the method returns. Views after that
     * point stay null and sendRequest is never called.
     */
    private void initWidgets() {
        int resIdID1 = ResourceIDFinder.getResIdID("activity_feed_back_content");
        if (resIdID1 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_content", "EditText");
            return;
        }
        etContent = (EditText) findViewById(resIdID1);
        // Returns false so the EditText still handles the touch itself; the listener only turns
        // touch-mode focus back on when the box has none.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etContent.hasFocus()) {
                    etContent.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        int resIdID2 = ResourceIDFinder.getResIdID("send_layout");
        if (resIdID2 == 0) {
            Utils.showIDToast(activity, layoutName, "send_layout", "RelativeLayout");
            return;
        }
        sendLayout = (RelativeLayout) findViewById(resIdID2);

        int resIdID3 = ResourceIDFinder.getResIdID("return_img");
        if (resIdID3 == 0) {
            Utils.showIDToast(activity, layoutName, "return_img", "ImageView");
            return;
        }
        imgBack = (ImageView) findViewById(resIdID3);
        imgBack.setOnClickListener(this);

        int resIdID4 = ResourceIDFinder.getResIdID("activity_feed_back_choice_img");
        if (resIdID4 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_choice_img", "ImageView");
            return;
        }
        imgChiceImg = (ImageView) findViewById(resIdID4);
        imgChiceImg.setOnClickListener(this);

        int resIdID5 = ResourceIDFinder
                .getResIdID("activity_feed_back_details_listview");
        if (resIdID5 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_details_listview", "ListView");
            return;
        }
        listview = (ListView) findViewById(resIdID5);
        // PauseOnScrollListener pauses image loading while the list scrolls and flings (both flags
        // true) and forwards events to the inner listener, which hides the keyboard on every
        // scroll state change.
        listview.setOnScrollListener(new PauseOnScrollListener(imageLoader, true,
                true, new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Utils.hideSoftInput(activity, etContent);
            }
        }));
        // Acts only on comments whose status is FAILED; returning true consumes every long press,
        // so no click follows it.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final Comment item = adapter.getItem(position);
                if (item.getMessageStatu() == MessageStatu.FAILED) {
                    new ChatDialog(activity)
                            .setTitle("温馨提示")
                            .setMessage("是否重新发送?")
                            .setLeftButton("取消", null)
                            .setRightButton("确定", new ChatDialog.onClickListener() {
                                @Override
                                public void onClick(ChatDialog dialog) {
                                    dialog.dismiss();
                                    // Resends from the values stored on the comment itself: its
                                    // text and the tokens of its attachments, in the same shape
                                    // dealContent builds, so no file is uploaded again.
                                    Map<String, String> map = new ArrayMap<String, String>();
                                    map.put("content", item.getContent());
                                    List<Attachment> attachments = item.getList();
                                    if (attachments.size() > 0) {
                                        JSONArray array = new JSONArray();
                                        if (attachments != null) {
                                            for (int i = 0, max = attachments.size(); i < max; i++) {
                                                try {
                                                    array.put(i, attachments.get(i).getToken());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        map.put("uploads", array.toString());
                                    }
                                    map.put("ticket_id", getIntent().getStringExtra("id"));
                                    httpRequest.sendReplyTicketRequest(activity, map, mRequestQueue, new HttpRequestCallBack() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (!result.contains("error")) {
                                                item.setMessageStatu(MessageStatu.SUCCESS);
                                            } else {
                                                item.setMessageStatu(MessageStatu.FAILED);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            item.setMessageStatu(MessageStatu.FAILED);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                    // Set to SENDING after the request is queued, and the adapter
                                    // is notified so the item's status shows the change.
                                    item.setMessageStatu(MessageStatu.SENDING);
                                    adapter.notifyDataSetChanged();
                                }
                            }).show();
                }
                return true;
            }
        });
        // Created here, before the network call at the end of this method, so the sendRequest
        // callback has a list and adapter to fill.
        list = new ArrayList<>();
        adapter = new FeedBackDetailAdapter(activity, list, imageLoader);
        listview.addFooterView(getFooterView());
        listview.setAdapter(adapter);

        int resIdID6 = ResourceIDFinder.getResIdID("activity_feed_back_submit");

        if (resIdID6 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_submit", "TextView");
            return;
        }
        tvSubmit = (TextView) findViewById(resIdID6);
        tvSubmit.setOnClickListener(this);

        int resIdID7 = ResourceIDFinder.getResIdID("image_container_layout");

        if (resIdID7 == 0) {
            Utils.showIDToast(activity, layoutName, "image_container_layout", "LinearLayout");
            return;
        }
        imageContainerLayout = (LinearLayout) findViewById(resIdID7);
        imageContainerLayout.setOnClickListener(this);

        int resIdID8 = ResourceIDFinder.getResIdID("image_layout");
        if (resIdID8 == 0) {
            Utils.showIDToast(activity, layoutName, "image_layout", "LinearLayout");
            return;
        }
        imageLayout = (LinearLayout) findViewById(resIdID8);
        imageLayout.setOnClickListener(this);
        int resIdID9 = ResourceIDFinder.getResIdID("activity_feed_back_select_img");

        if (resIdID9 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_select_img", "ImageView");
            return;
        }
        selectImg = (ImageView) findViewById(resIdID9);
        selectImg.setOnClickListener(this);
        int resIdID10 = ResourceIDFinder.getResIdID("activity_feed_back_back_img");

        if (resIdID10 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_back_img", "ImageView");
            return;
        }
        backToContentImg = (ImageView) findViewById(resIdID10);
        backToContentImg.setOnClickListener(this);
        int resIdID11 = ResourceIDFinder.getResIdID("send_content_layout");

        if (resIdID11 == 0) {
            Utils.showIDToast(activity, layoutName, "send_content_layout", "RelativeLayout");
            return;
        }
        contentLayout = (RelativeLayout) findViewById(resIdID11);
        int resIdID12 = ResourceIDFinder.getResIdID("activity_feed_back_replace_tv");
        if (resIdID12 == 0) {
            Utils.showIDToast(activity, layoutName, "activity_feed_back_replace_tv", "TextView");
            return;
        }
        tvReplace = (TextView) findViewById(resIdID12);
        int resIdID13 = ResourceIDFinder.getResIdID("message_detail");
        if (resIdID13 == 0) {
            Utils.showIDToast(activity, layoutName, "message_detail", "TextView");
            return;
        }
        tvDetail = (TextView) findViewById(resIdID13);

        // Guards the listener in case findViewById returned null for a found id.
        if (tvDetail != null) {
            tvDetail.setOnClickListener(this);
        }

        int resIdID14 = ResourceIDFinder.getResIdID("feed_back_detail_top_layout");
        if (resIdID14 == 0) {
            Utils.showIDToast(activity, layoutName, "feed_back_detail_top_layout", "RelativeLayout");
            return;
        }
        topLayout = (RelativeLayout) findViewById(resIdID14);
        int resIdID15 = ResourceIDFinder.getResIdID("feed_back_detail_title");
        if (resIdID15 == 0) {
            Utils.showIDToast(activity, layoutName, "feed_back_detail_title", "TextView");
            return;
        } else {
            tvTitle = (TextView) findViewById(resIdID15);
        }

        // Reached only when every view above was found, so the detail request never runs against a
        // half-wired screen.
        sendRequest();
    }

    /**
     * Shows the progress dialog and fetches the ticket detail for the "id" extra. On success
     * without an "error" key, each entry of "comments" is built into a Comment and appended, the
     * list is refreshed and scrolled to the end, and the paging fields are stored. A request
     * status of "已关闭" shows tvReplace and hides the send bar, so a closed ticket takes no replies.
     */
    private void sendRequest() {
        showDialog("正在加载...");
        httpRequest.sendGetTicketReplyDetailRequest(activity, getIntent().getStringExtra("id"), mRequestQueue, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                // Closed first, so the dialog goes away even when the parse below throws.
                closeDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (!object.has("error")) {
                        JSONArray array = object.getJSONArray("comments");
                        if (array != null) {
                            for (int i = 0, size = array.length(); i < size; i++) {
                                Comment comment = KFSDKEntityBuilder
                                        .buildComment(array
                                                .getJSONObject(i));
                                list.add(comment);
                            }
                            String status = KFSDKEntityBuilder.buildRequest(KFSDKEntityBuilder.safeObject(object, "request")).getStatus();
                            if (TextUtils.equals(status, "已关闭")) {
                                tvReplace.setVisibility(View.VISIBLE);
                                sendLayout.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            listview.setSelection(list.size() - 1);
                        }
                        next_page = KFSDKEntityBuilder.safeInt(object, "next_page");
                        count = KFSDKEntityBuilder.safeInt(object, "count");
                        previous_page = KFSDKEntityBuilder.safeInt(object, "previous_page");
                    } else {
                        String safeGet = KFSDKEntityBuilder.safeGet(object, "message");
                        // Adding "" turns a null message into the text "null" instead of passing
                        // null to setMessage.
                        new ChatDialog(activity).setTitle("温馨提示").setMessage(safeGet + "").setLeftButton("确定", null).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the dialog is closed and the list stays as it was.
                closeDialog();
            }
        });
    }

    /**
     * Applies the optional UI config from CYVELIXActivityUIConfig; when it is null, the layout's
     * own look is kept. INVISIBLE, unlike GONE, keeps the hidden view's space in the top bar. Any
     * exception, for example a null tvTitle after initWidgets returned early, is caught and
     * logged.
     */
    private void setViewInitialData() {
        try {
            FeedBackDetailsActivityUIConfig feedBackDetailsActivityUIConfig = CYVELIXActivityUIConfig
                    .getFeedBackDetailsActivityUIConfig();
            if (feedBackDetailsActivityUIConfig != null) {
                if (feedBackDetailsActivityUIConfig.isTvTitleVisible()) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextSize(feedBackDetailsActivityUIConfig.getTvTitleTextSize());
                    tvTitle.setTextColor(feedBackDetailsActivityUIConfig.getTvTitleTextColor());
                    if (!TextUtils.isEmpty(feedBackDetailsActivityUIConfig.getTvTitleContent())) {
                        tvTitle.setText(feedBackDetailsActivityUIConfig.getTvTitleContent());
                    }

                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                }
                if (feedBackDetailsActivityUIConfig.isTvTitleVisible()) {
                    tvDetail.setVisibility(View.VISIBLE);
                    tvDetail.setTextSize(feedBackDetailsActivityUIConfig.getTvAttrTextSize());
                    tvDetail.setTextColor(feedBackDetailsActivityUIConfig.getTvAttrTextColor());
                    if (!TextUtils.isEmpty(feedBackDetailsActivityUIConfig.getTvAttrContent())) {
                        tvDetail.setText(feedBackDetailsActivityUIConfig.getTvAttrContent());
                    }

                } else {
                    tvDetail.setVisibility(View.INVISIBLE);
                }
                topLayout.setBackgroundColor(feedBackDetailsActivityUIConfig.getTitleBarBackground());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Handles a tap on one thumbnail: after the user confirms, it removes the cell from
     * imageContainerLayout and the matching File from files.
     */
    class ImageClickListener implements View.OnClickListener {
        String path;
        View view;

        public ImageClickListener(View view, String path) {
            this.view = view;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            new ChatDialog(activity).setTitle("温馨提示").setMessage("是否删除当前文件？").setLeftButton("取消", null).setRightButton("确定", new ChatDialog.onClickListener() {
                @Override
                public void onClick(ChatDialog dialog) {
                    dialog.dismiss();
                    imageContainerLayout.removeView(view);
                    // File.equals compares path names, so this removes a stored File only when its
                    // path equals this absolute path, which getItemImageView received from
                    // getAbsolutePath.
                    files.remove(new File(path));
                }
            }).show();
        }
    }

    /**
     * Pre-creates a randomly named .jpg in the external storage root and passes its Uri as
     * EXTRA_OUTPUT, so the camera app writes the full image there. picFile is kept in a field and
     * saved in onSaveInstanceState, because onActivityResult needs it even if the activity is
     * recreated while the camera is open. An IOException is only logged, and the camera is still
     * launched.
     */
    public void capturePicture() {
        picFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + UUID.randomUUID() + (".jpg"));
        try {
            if (!picFile.exists()) {
                picFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Opens any app that returns an image; onActivityResult turns the returned Uri into a file
     * path with FilePathUtils.
     */
    public void chooseFile() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CHOICE_FROM_FILE);
    }

    /**
     * Safe to call before showDialog has ever run, since dialog is created lazily.
     */
    public void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * A cancelled or failed result adds nothing; for the camera it also deletes the empty file
     * that capturePicture created. Files whose size, as reported by getFileOrFilesSize with type
     * 1, is below 30 * 1024 = 30720 are used as they are; larger ones are replaced by the file
     * ByteArrayUtil.needFile returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO && picFile != null) {
                picFile.delete();
            }
            return;
        }
        File file = null;
        switch (requestCode) {
            case CHOICE_FROM_FILE:
                if (data != null) {
                    String path = FilePathUtils.getPath(activity, data.getData());
                    if (FileSizeUtil.getFileOrFilesSize(path, 1) < 30 * 1024) {
                        file = new File(path);
                    } else {
                        file = ByteArrayUtil.needFile(path);
                    }
                }
                break;
            case TAKE_PHOTO:
                if (FileSizeUtil.getFileOrFilesSize(picFile.getAbsolutePath(), 1) < 30 * 1024) {
                    file = picFile;
                } else {
                    file = ByteArrayUtil.needFile(picFile.getAbsolutePath());
                }
                break;
        }
        // Only an existing file is accepted. The six-file limit is not checked here, because
        // onClick checks it before the picker or camera is launched.
        if (file != null && file.exists()) {
            files.add(file);
            imageContainerLayout.addView(getItemImageView(file.getAbsolutePath()));
        }
    }

    /**
     * Uploads the pending files off the main thread; its results reach the UI only through handler
     * messages 0, 3 and 5.
     */
    class UploadImageThread extends Thread {
        /**
         * Holds the same list object the activity passed in, which is its files field, not a
         * separate copy.
         */
        private List<File> files;

        public UploadImageThread(List<File> files) {
            super();
            this.files = files;
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            super.run();
            //循环上传每一个文件
            for (int i = 0; i < files.size(); i++) {
                if (tokens.containsKey(files.get(i).getName())) {
                    attachments.add(tokens.get(files.get(i).getName()));
                    if (i == files.size() - 1) {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    Map<String, File> fileParams = new ArrayMap<>();
                    fileParams.put(files.get(i).getName(), files.get(i));
                    Map<String, String> params = new ArrayMap<>();
                    // The upload is tied to the stored user's appid and email.
                    params.put("appid", SDKPreference.getUserInfo(activity).getAppId());
                    params.put("email", SDKPreference.getUserInfo(activity).getEmail());
                    try {
                        String response = HttpUpload.post(NewSDKInterface.uploadAttachment(activity),
                                fileParams, params);
                        // An empty response is treated like a network failure: message 0 and the
                        // upload stops.
                        if (response.length() < 1) {
                            handler.sendEmptyMessage(0);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject != null) {
                                int error = EntityBuilder.safeInt(jsonObject, "error");
                                // A non-zero "error" stops the loop and passes the raw response on
                                // as message 5, so the handler can show the server's message.
                                if (error != 0) {
                                    Message message = new Message();
                                    message.what = 5;
                                    message.obj = response;
                                    handler.sendMessage(message);
                                    return;
                                }
                                JSONArray array = jsonObject.getJSONArray("datas");
                                if (array != null) {
                                    // Each returned attachment is added to attachments and stored
                                    // in tokens under its server-side name; a later send can skip
                                    // the upload only when that name equals the local file name
                                    // checked above.
                                    for (int j = 0, size = array.length(); j < size; j++) {
                                        Attachment attachment = KFSDKEntityBuilder
                                                .buildAttachment(array.getJSONObject(j));
                                        attachments.add(attachment);
                                        if (tokens.containsKey(attachment.getName())) {
                                            tokens.remove(attachment.getName());
                                        }
                                        tokens.put(attachment.getName(), attachment);
                                    }
                                    if (i == files.size() - 1) {
                                        handler.sendEmptyMessage(3);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            handler.sendEmptyMessage(0);
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(0);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == imgBack) {
            finish();
        } else if (v == tvSubmit) {
            // Blank or whitespace-only text is rejected before any upload starts.
            if (TextUtils.equals(etContent.getText().toString(), null) || TextUtils.equals(etContent.getText().toString().trim(), "")) {
                Utils.showMessageToast(activity, "请输入内容...");
                return;
            }
            // Without a network, message 0 gives the same toast and listener reset that a failed
            // upload gives.
            if (!Utils.isNetworkUable(activity)) {
                handler.sendEmptyMessage(0);
                return;
            } else {
                // With images, the tokens are filled by the thread first, and dealContent runs
                // later through message 3; without images, the reply is sent at once.
                if (files.size() > 0) {
                    attachments.clear();
                    new UploadImageThread(files).start();
                    // 上传期间禁用添加图片按钮和发送按钮，由handler恢复
                    imgChiceImg.setOnClickListener(null);
                    tvSubmit.setOnClickListener(null);
                } else {
                    dealContent();
                }
            }
        } else if (v == imgChiceImg) {
            // Hides the keyboard and swaps the text area for the image picker panel.
            Utils.hideSoftInput(activity, etContent);
            imageLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else if (v == selectImg) {
            // Each sheet item checks the count at tap time, so with 5 files one more can be added
            // to reach 6, and at 6 a toast is shown.
            new ActionSheetDialog(activity).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue, new OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (files.size() < 6) {
                                capturePicture();
                            } else {
                                Utils.showMessageToast(activity, "文件数不能超过6个");
                            }
                        }
                    }).addSheetItem("相册", SheetItemColor.Blue, new OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (files.size() < 6) {
                        chooseFile();
                    } else {
                        Utils.showMessageToast(activity, "文件数不能超过6个");
                    }
                }
            }).show();
        } else if (v == backToContentImg) {
            imageLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else if (v == tvDetail) {
            // Opens the ticket's attribute screen, passing this screen's "id" extra as
            // "ticket_id".
            Intent intent = new Intent();
            intent.setClass(activity, OrderAttributeActivity.class);
            intent.putExtra("ticket_id", getIntent().getStringExtra("id"));
            startActivity(intent);
        }
    }



    /**
     * requestWindowFeature must come before setContentView, or the platform throws. picFile is
     * restored from the saved state here, before a pending camera result reaches onActivityResult.
     * ResourceIDFinder.init must run before any name lookup. If the layout is not found, only a
     * toast is shown and none of the request or widget setup runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        if (savedInstanceState != null && savedInstanceState.getString("picFile") != null) {
            picFile = new File(savedInstanceState.getString("picFile"));
        }
        ResourceIDFinder.init(activity);
        int layoutID = ResourceIDFinder.getResLayoutID(layoutName);
        if (layoutID > 0) {
            setContentView(layoutID);
            // Each instance owns its request queue; onDestroy cancels and stops it.
            mRequestQueue = Volley.newRequestQueue(activity);
            httpRequest = HttpRequest.getInstance();
            imageLoader = ImageLoader.getInstance();
            initWidgets();
            setViewInitialData();
        } else {
            Utils.showMessageToast(activity, "名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (picFile != null) {
            outState.putString("picFile", picFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Cancels queued requests whose tag is this activity and then stops the queue's
            // dispatcher threads.
            mRequestQueue.cancelAll(this);
            mRequestQueue.stop();
        }

    }

    /**
     * The text is set only when the dialog is not already showing, so a second call while it is
     * open keeps the first message.
     */
    public void showDialog(String message) {
        if (dialog == null)
            dialog = new ChatProgressDialogView(activity);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setText(message);
        }
    }
}
