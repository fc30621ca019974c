/*
 * Pushes a goods detail to a Weidian shop as a chain of requests whose results come back through
 * run, each branch starting the next step. The account branch asks for a token when a key and
 * secret exist and otherwise opens help; the token branch saves the token and its expiry and asks
 * for categories; the category branch shows the picker. The sync button downloads each thumbnail
 * in turn, uploads it, and after the last one sends the goods with the collected big images. The
 * progress and category dialogs are reused, while the result dialog is rebuilt each time.
 */
package com.telleria.activity.store;

import com.telleria.common.AppConstants;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telleria.activity.WebViewActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.StoreDetailObserver;
import com.telleria.bean.StoreNewDetail;
import com.telleria.bean.store.WeidianAccountBean;
import com.telleria.bean.store.WeidianClass;
import com.telleria.bean.store.WeidianGoodsBean;
import com.telleria.util.CommonUtils;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.LoadingDialog;
import com.telleria.widget.LoadingView;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *     同步微店的处理类
 *
 */
public class WeidianSyncHandler implements View.OnClickListener, IRunnableWithParams {

    public Context context;//上下文

    LoadingDialog loadingDialog;//请求网络数据dialog
    LoadingDialog classDialog;//显示所有分类的dialog
    LoadingDialog failDialog;//显示同步结果的dialog

    public String accessToken;//微店的accesstoken

    public WeidianSyncHandler(Context context) {
        this.context = context;
    }

    /**
     * 请求同步微店的账号和密钥
     */
    final void requestSyncAccount() {
        // First step of the chain, also used to restart it after error code 10013 and from both
        // retry buttons.
        StoreDetailObserver.getInstance().getWeidianSyncAccount();
    }

    /**
     * 商品详情
     */
    private StoreNewDetail detail;

    /**
     * 商品的图片
     */
    private ArrayList<String> imageUrls;

    /**
     * 上传微店成功返回的大图
     */
    private ArrayList<String> bigImages;

    /**
     * Row chosen in the category dialog; it starts at 0 and is kept between openings of the
     * dialog.
     */
    int selectedClassIndex = 0;
    /**
     * Category id sent with the goods; only WeidianClassAdapter writes it, when it draws the
     * selected row.
     */
    int selectedCateId = 0;

    /**
     * 下载商品的index
     */
    private int imageIndex = 0;

    /**
     * 开始下载商品的图片
     *
     */
    private void downloadGoodsImg2(int index) {
        // Fetches one thumbnail by position; index must be below the size of imageUrls, which
        // startSync and nextImage ensure.
        String imageUrl = imageUrls.get(index);

        StoreDetailObserver.getInstance().downloadGoodsImg(imageUrl, context);
    }

    /**
     * 重新请求同步账号，进而获取微店access_token
     */
    public void getWeidianTokenSync() {
        // Used by the error dialog's retry button; the token is never requested directly, the
        // account step always comes first.
        requestSyncAccount();
    }

    /**
     * Shows the result dialog for both errors and success, closing the other two dialogs first. An
     * icon of -1 or a null text keeps the layout's own value; okListener goes to the first button
     * and failListener to the second.
     */
    private void showFailDialog(int iconId, String titleText, String func, String cancel,
                                @NonNull View.OnClickListener okListener,
                                @NonNull View.OnClickListener failListener) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (classDialog != null) {
            classDialog.dismiss();
        }

        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }

        // A new dialog is built on every call, so listeners from an earlier result never carry
        // over.
        failDialog = new LoadingDialog(context, R.style.BaseDialog,
                R.layout.dialog_weidian_fail);

        ImageView iconImg = (ImageView) failDialog.findViewById(R.id.iv_icon);
        TextView titleTxt = (TextView) failDialog.findViewById(R.id.tv_hint);
        Button okBtn = (Button) failDialog.findViewById(R.id.btn_func_one);
        Button failBtn = (Button) failDialog.findViewById(R.id.btn_func_two);

        if (iconId != -1) {
            iconImg.setImageResource(iconId);
        }

        if (titleText != null) {
            titleTxt.setText(titleText);
        }

        if (func != null) {
            okBtn.setText(func);
        }

        if (cancel != null) {
            failBtn.setText(cancel);
        }

        okBtn.setOnClickListener(okListener);
        failBtn.setOnClickListener(failListener);
        failDialog.show();
    }

    /**
     * 显示错误结果的dialog
     *
     * @param errorStr
     */
    private void showErrorDialog(String errorStr) {
        // Error dialogs offer a restart from the account step on the first button and plain
        // dismissal on the second.
        showFailDialog(-1, errorStr, null, null,
                new SyncTokenRetryListener(this),
                new FailDismissListener(this));
    }

    /**
     * 显示微店分类dialog
     *
     * @param weidianClassBeans
     */
    private void showClassDialog(ArrayList<WeidianClass> weidianClassBeans) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (failDialog != null) {
            failDialog.dismiss();
        }

        // The category dialog is built once; later calls reuse it but attach a fresh adapter and
        // listeners for the new list.
        if (classDialog == null) {
            classDialog = new LoadingDialog(context, R.style.BaseDialog,
                    R.layout.dialog_weidian_class);
        }

        ImageView cancelImg = (ImageView) classDialog.findViewById(R.id.iv_cancel);
        cancelImg.setOnClickListener(new ClassDialogCancelListener(this));

        Button syncBtn = (Button) classDialog.findViewById(R.id.btn_sync);

        ListView classList = (ListView) classDialog.findViewById(R.id.listview);
        // The adapter reads selectedClassIndex, which is not reset here, so an earlier choice
        // stays selected when the dialog reopens.
        classList.setAdapter(new WeidianClassAdapter(this, context, weidianClassBeans, R.layout.listview_weidian_class_item));

        classList.setOnItemClickListener(new ClassItemClickListener(this, classList));

        // The sync button routes to this handler's onClick, which starts the upload.
        syncBtn.setOnClickListener(this);
        classDialog.show();
    }

    /**
     * 下一个图片
     */
    private void nextImage() {
        // Called after each image finishes, whether it worked or not. With 3 thumbnails, indexes 0
        // and 1 advance to the next download, and at index 2, 2 + 1 >= 3 sends the goods.
        if (imageIndex + 1 >= imageUrls.size()) {
            // uploadGoods reads bigImages, so it must run before the list is cleared and the index
            // reset for the next sync.
            uploadGoods();

            if (bigImages != null && bigImages.size() > 0) {
                bigImages.clear();
            }

            imageIndex = 0;
        } else {
            imageIndex++;
            downloadGoodsImg2(imageIndex);
        }
    }

    /**
     * 上传微店图片
     *
     */
    private void uploadImage(String imagePath) {
        // The access token must already be set by the token branch of run.
        StoreDetailObserver.getInstance().weidianUploadImg(imagePath, accessToken);
    }

    /**
     * 打开微店同步帮助
     */
    private void openSyncHelp() {
        // Assumes loadingDialog has already been created by showSyncLoadingDialog.
        loadingDialog.dismiss();

        Intent intent = new Intent(context, WebViewActivity.class);
        // The help page path is appended to the app's API base URL.
        intent.putExtra("url", AppConstants.apiUrl + "/act/customerHelp/tongBu.html");
        context.startActivity(intent);
    }

    /**
     * 开始同步
     *
     */
    private void startSync() {
        classDialog.dismiss();
        showSyncLoadingDialog("同步中...");

        // Requires setDetailInfo first. Thumbnails are read from the images map under the
        // thumbnails key as a JSON array of URLs; with no images or an empty array the goods are
        // sent at once without pictures.
        if (detail.getImages() != null && detail.getImages().size() > 0) {
            imageUrls = (ArrayList<String>) JSON.parseArray(detail.getImages().get("thumbnails").toString(), String.class);

            if (imageUrls != null && imageUrls.size() > 0) {
                // Downloads go one at a time from index 0; each result moves on through nextImage.
                imageIndex = 0;
                downloadGoodsImg2(imageIndex);
            } else {
                uploadGoods();
            }
        } else {
            uploadGoods();
        }
    }

    /**
     * 上传微店
     */
    private void uploadGoods() {
        // Builds the goods from the detail and the chosen category; SKUs and big images are
        // attached only when present, otherwise those fields stay unset.
        WeidianGoodsBean weidianGoods = new WeidianGoodsBean();
        weidianGoods.setCate_id(String.valueOf(selectedCateId));
        weidianGoods.setFree_delivery("0");
        weidianGoods.setRemote_free_delivery("1");
        weidianGoods.setItemName(detail.getName());
        weidianGoods.setPrice(detail.getMin_price());
        weidianGoods.setStock(String.valueOf(detail.getStock()));

        List<WeidianGoodsBean.SkuBean> skus = new ArrayList<>();
        List<NormsNewBean> normsNewBeans = detail.getSku();
        if (normsNewBeans != null && normsNewBeans.size() > 0) {
            for (NormsNewBean normsNewBean : normsNewBeans) {
                WeidianGoodsBean.SkuBean skuBean = new WeidianGoodsBean.SkuBean();
                skuBean.setPrice(normsNewBean.getSale_price());
                skuBean.setStock(normsNewBean.getStock());
                skuBean.setTitle(normsNewBean.getSku_name());

                skus.add(skuBean);
            }

            weidianGoods.setSku(skus);
        }

        ArrayList<String> strings = new ArrayList<>();
        if (bigImages != null && bigImages.size() > 0) {
            for (int i = 0; i < bigImages.size(); i++) {
                // Each big image gets a numbered title starting at 1, so two images get two titles
                // in the same order.
                strings.add("图片" + (i + 1));
            }

            weidianGoods.setBigImgs(bigImages);
            weidianGoods.setTitles(strings);
        }

        // Sent with the stored token; the goods branch of run shows the outcome.
        StoreDetailObserver.getInstance().requestSyncWeidianGoods(accessToken, weidianGoods);
    }

    @Override
    public void onClick(View v) {
        // Only the sync button is handled; clicks on other views do nothing.
        switch (v.getId()) {
            case R.id.btn_sync:
                startSync();

                break;
        }
    }

    public void setDetailInfo(StoreNewDetail storeNewDetail) {
        this.detail = storeNewDetail;
        // A fresh bigImages list per detail; the upload branch of run adds to it, so this must be
        // called before any sync starts.
        bigImages = new ArrayList<>();
    }

    @Override
    public void run(String info, Object[] objs) {
        // objs[0] is always read as an int error code; objs[1] holds the payload on success and
        // the error text in the error branches.
        int errorCode = (int) objs[0];

        // 这两种错误码时弹出可重新同步的dialog
        if (errorCode == 10015 || errorCode == 10022) {
            // These codes are checked before the tag, so they take priority over every branch
            // below.
            showFailDialog(-1, null, null, null,
                    new SyncRetryListener(this),
                    new FailOkListener(this));
        } else if (errorCode == 10013) {
            // 重新请求同步账号
            requestSyncAccount();
        } else {
            if (info.equals("sync_weidian_token")) {
                if (errorCode == 0) {
                    // On success objs[1] is a map holding access_token and expire_in.
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) objs[1];

                    //AccessToken
                    accessToken = (String) hashMap.get("access_token");

                    //token过期时间
                    long expireIn = Long.valueOf(hashMap.get("expire_in").toString());

                    PrefsUtils.put(context, "access_token", accessToken);
                    // expire_in is treated as seconds and stored as an absolute time in
                    // milliseconds: an expire_in of 7200 saves now plus 7,200,000.
                    expireIn = System.currentTimeMillis() + expireIn * 1000;

                    PrefsUtils.put(context, "expire_in", expireIn);

                    // Categories are requested with the new token; the picker follows in the
                    // category branch.
                    StoreDetailObserver.getInstance().requestWeidianClassAll(accessToken);
                } else {
                    showErrorDialog((String) objs[1]);
                }
            } else if (info.equals("weidian_all_class")) {
                if (errorCode == 0) {
                    ArrayList<WeidianClass> weidianClassBeans = (ArrayList<WeidianClass>) objs[1];

                    // A null or empty list shows nothing, and errors other than -4 are ignored,
                    // leaving any progress dialog as it is.
                    if (weidianClassBeans != null && weidianClassBeans.size() > 0) {
                        showClassDialog(weidianClassBeans);
                    }
                } else if (errorCode == -4) {
                    showErrorDialog((String) objs[1]);
                }
            } else if (info.equals("sync_weidian_good")) {
                // The progress dialog closes first, whatever the outcome.
                loadingDialog.dismiss();

                if (errorCode == 0) {
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) objs[1];

                    try {
                        // String.valueOf turns a missing item_id into the text null, which fails
                        // parsing and shows the format toast.
                        long itemId = Long.valueOf(String.valueOf(hashMap.get("item_id")));

                        // Success reuses the result dialog: the first button just closes it and
                        // the second opens a preview for the new item id.
                        showFailDialog(R.drawable.sync_success,
                                context.getString(R.string.sync_success),
                                context.getString(R.string.address_submit),
                                context.getString(R.string.weidian_pre_watch),
                                new SuccessCloseListener(this),
                                new SyncSuccessPreviewListener(this, itemId));
                    } catch (NumberFormatException e) {
                        CommonUtils.showToast(context, "格式转换错误");
                    }
                } else {
                    showErrorDialog((String) objs[1]);
                }
            } else if (info.equals("get_sync_weidian_account")) {
                if (errorCode == 0) {
                    WeidianAccountBean bean = (WeidianAccountBean) objs[1];

                    // The token is requested only when the util reports key and secret as
                    // non-empty, and both are trimmed first; otherwise, or on -4, the help page
                    // opens.
                    if (!CommonUtils.strIsEmpty(bean.getAppkey(), bean.getSecret())) {
                        StoreDetailObserver.getInstance().requestWeidianToken
                                (bean.getAppkey().trim(),
                                        bean.getSecret().trim());
                    } else {
                        openSyncHelp();
                    }
                } else if (errorCode == -4) {
                    openSyncHelp();
                } else {
                    showErrorDialog((String) objs[1]);
                }
            } else if (info.equals("down_goods_img")) {
                if (errorCode == 0) {
                    // A downloaded file path is uploaded; a failed download skips to the next
                    // image, so bigImages can end up shorter than imageUrls.
                    String imagePath = (String) objs[1];

                    uploadImage(imagePath);
                } else {
                    nextImage();
                }
            } else if (info.equals("upload_weidian_img")) {
                if (errorCode == 0) {
                    String bigImg = (String) objs[1];
                    // Failed uploads add nothing but still advance, so one bad image does not stop
                    // the sync.
                    bigImages.add(bigImg);
                }

                nextImage();
            }
        }
    }

    /**
     * 显示同步时的进度框
     *
     * @param tip
     */
    public void showSyncLoadingDialog(String tip) {
        // The other dialogs close first so that only the progress dialog shows.
        if (failDialog != null) {
            failDialog.dismiss();
        }

        if (classDialog != null) {
            classDialog.dismiss();
        }

        // Built and styled once; later calls only change the text and show it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(
                    context, R.style.BaseDialog,
                    R.layout.dialog_loading_layout);

            LoadingView loadingView = (LoadingView) loadingDialog.findViewById(R.id.loadingview);
            loadingView.setMinRadius(ValueUtils.dp2px(context, 5.0F));
            loadingView.setMaxRadius(ValueUtils.dp2px(context, 10.0F));
            loadingView.setBallOneColor(context.getResources().getColor(R.color.ball_left));
            loadingView.setCenterBallColor(context.getResources().getColor(R.color.ball_center));
            loadingView.setBallTwoColor(context.getResources().getColor(R.color.ball_right));
            ImageView cancelIv = (ImageView) loadingDialog
                    .findViewById(R.id.iv_cancel);
            cancelIv.setOnClickListener(new LoadingCancelListener(this));

            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }

        TextView loadingTx = (TextView) loadingDialog
                .findViewById(R.id.tv_loading);

        // A null tip keeps whatever text the view already shows, so the account retry shows the
        // last tip used.
        if (tip != null) {
            loadingTx.setText(tip);
        }

        loadingDialog.show();
    }
}
