/*
 * Lists the store's depot goods in a pull-to-refresh list, lets the user tick items, and pushes
 * each ticked item to a remote shop through VdianApi. Pressing the bottom button needs a saved
 * access token: with none, an authorization screen is opened for a result; with one,
 * refreshAccessToken asks for a new one. startSync walks checkedDepots with syncIndex, and
 * uploadNext downloads one image per item on a background thread. Once syncIndex reaches the
 * checked count, uploadAll sends one create request per item. advanceProgress shares the same
 * syncIndex, so a run ends at twice the checked count, when showSyncResult reports the counts.
 */
package com.telleria.activity.store;

import com.telleria.common.CachePaths;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseSildingActivity;
import com.telleria.activity.MyApplication;
import com.telleria.adapter.DepotAdapter;
import com.telleria.callback.DataCallback;
import com.telleria.bean.DepotBean;
import com.telleria.bean.SkuBean;
import com.telleria.bean.VParamBean;
import com.telleria.bean.VSkus;
import com.telleria.bean.VpublicBean;
import com.telleria.common.DepotSelectListener;
import com.telleria.common.JsonUtils;
import com.telleria.api.StoreApi;
import com.telleria.net.VdianApi;
import com.telleria.util.Logger;
import com.telleria.util.PrefsUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Handles its own button clicks and both pull directions of the list.
 */
public class StoreSyncVStoreActivity extends BaseSildingActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	@ViewInject(R.id.titleBar)
	private TitleBar titleBar;

	@ViewInject(R.id.listview_store_depot)
	PullToRefreshListView depotListView;

	@ViewInject(R.id.radioBtn_check_all)
	private CheckBox selectAllCheckBox;

	@ViewInject(R.id.loading_fail_layout)
	private FrameLayout loadingFailLayout;
	@ViewInject(R.id.text_loading_fail)
	private TextView loadingFailText;
	@ViewInject(R.id.img_no_fail)
	private ImageView noFailImage;
	@ViewInject(R.id.btn_order)
	Button orderButton;

	@ViewInject(R.id.bottom_layout)
	private FrameLayout bottomLayout;

	/**
	 * Set by the pull handlers just before each reload.
	 */
	protected int pageSize = 16;
	protected int pageNum = 1;
	/**
	 * Rows handed to depotAdapter; fillSkuData writes stock and SKUs into these entries by
	 * position, and showLoadState treats an empty list as nothing to show.
	 */
	List<DepotBean> depotList = new ArrayList<DepotBean>();
	/**
	 * Items to sync. uploadNext reads the image of the entry at syncIndex, and uploadAll builds
	 * one request per entry in list order.
	 */
	List<DepotBean> checkedDepots = new ArrayList<DepotBean>();
	/**
	 * Cleared by startSync. uploadAll reads entry i for checkedDepots entry i, so it must hold at
	 * least as many paths as there are checked items, in the same order.
	 */
	List<String> imagePaths = new ArrayList<String>();

	DepotAdapter depotAdapter;

	/**
	 * Read from preferences in onActivityResult and sent as the access_token of every create
	 * request in uploadAll.
	 */
	String accessToken = "";
	String uploadImagePath = Environment.getExternalStorageDirectory()
			+ "/wjy_upload_weidian_img.jpg";

	int syncIndex = 0;// 上传商品个数 
	/**
	 * Reset by startSync and read by showSyncResult: a zero failCount gives the short completion
	 * hint, otherwise both counts are shown.
	 */
	int successCount = 0;
	int failCount = 0;

	private DepotSelectListener selectListener = new SelectChangeListener(this);

	String emptyText = "";

	/**
	 * Passed to every getStoreStorage call made by initSlidingMenu.
	 */
	private DataCallback storageCallback = new StoreStorageCallback(this);

	/**
	 * Sets up the title bar, list and listeners, then starts the first load; it uses the injected
	 * views, so onCreate must run ViewUtils.inject before it.
	 */
	private void initBitmapUtils() {
		titleBar.setLeftBtnIcon(R.drawable.titlebar_back);
		titleBar.setLeftOnClickListener(new TitleBackClickListener(this));
		titleBar.setTitleText("同步到微店");
		orderButton.setText(getResources().getString(R.string.sync_v_btn));

		depotAdapter = new DepotAdapter(activity, depotList, selectListener);
		depotListView.setAdapter(depotAdapter);
		// BOTH enables pull-down and pull-up, which lead to onPullDownToRefresh and
		// onPullUpToRefresh.
		depotListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Pauses the shared image loader while the list flings, but not during a slow scroll.
		depotListView.setOnScrollListener(new PauseOnScrollListener(
				MyApplication.application.getBitmapUtils(), false, true));
		selectAllCheckBox.setOnClickListener(this);
		orderButton.setOnClickListener(this);
		initSlidingMenu();
	}

	/**
	 * The callback is built with the item's index so each answer can be matched to its checked
	 * item.
	 */
	private void uploadGoods(final int index, String publicData, String paramData) {
		VdianApi.createVGoods(activity, new VGoodsCreateCallback(this, index),
				publicData, paramData);
	}

	/**
	 * Copies stock and SKUs from the "goods" array onto depotList by position, so entry i must
	 * belong to depotList.get(i). An entry that throws, such as one beyond depotList, is skipped
	 * and the rest are still filled.
	 */
	void fillSkuData(String result) {
		String temp = JsonUtils.getStringFromJsonString("goods", result);
		try {
			// If "goods" is not a JSON array, the outer catch leaves every entry as it was.
			JSONArray skuArray = new JSONArray(temp);
			for (int i = 0; i < skuArray.length(); i++) {
				try {
				String skuStr = skuArray.get(i).toString();
				String skuListStr = JsonUtils.getStringFromJsonString("sku",
						skuStr);
				String stockStr = JsonUtils.getStringFromJsonString("stock", skuStr);
				depotList.get(i).stock = stockStr;
				depotList.get(i).skuList = JsonUtils.JSON2Array(skuListStr,
						SkuBean.class);
				JSONArray array = new JSONArray(skuListStr);
				for (int j = 0; j < array.length(); j++) {
					skuStr = array.getString(j);
					// A SKU's name is the "value" of the first element of its "attr" array. An
					// empty attr array throws and stops filling this entry.
					skuStr = JsonUtils.getStringFromJsonString("attr", skuStr);
					skuStr = new JSONArray(skuStr).get(0).toString();
					skuStr = JsonUtils.getStringFromJsonString("value", skuStr);
					depotList.get(i).skuList.get(j).name = skuStr;
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With true, shows the failure panel with its retry click and hides the list and bottom bar.
	 * With false, an empty depotList shows the empty message without the image, otherwise the list
	 * is shown.
	 */
	void showLoadState(boolean loading) {
		if (loading) {
			loadingFailText
					.setText(getResources().getString(R.string.loading_fail_text));
			loadingFailLayout.setVisibility(View.VISIBLE);
			depotListView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			setLoadFailClick();
		} else {
			if (depotList.size() <= 0) {
				loadingFailText.setText(getResources().getString(
						R.string.loading_vd_fail_text));
				loadingFailLayout.setVisibility(View.VISIBLE);
				depotListView.setVisibility(View.GONE);
				noFailImage.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			} else {
				loadingFailLayout.setVisibility(View.GONE);
				depotListView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows a loading dialog and asks StoreApi for the depot goods, answered through
	 * storageCallback; called on first setup and on each pull.
	 */
	final void initSlidingMenu() {
		DialogUtils.createLoadingDialog(activity).show();
		StoreApi.getStoreStorage(activity, storageCallback);
	}

	private void setLoadFailClick() {
		loadingFailLayout.setOnClickListener(new LoadFailClickListener(this));
	}

	/**
	 * Counters and imagePaths are reset before the first image download, so a second run does not
	 * mix its counts or paths with the first.
	 */
	final void startSync() {
		DialogUtils.createProgressDialog(activity).show();
		syncIndex = 0;
		successCount = 0;
		failCount = 0;
		imagePaths.clear();
		uploadNext();
	}

	// 上传所有选中的商品 
	private void uploadAll() {
		// Builds the access-token JSON once, then fires one create request per checked item
		// without waiting for answers.
		VpublicBean vPublic = new VpublicBean();
		vPublic.access_token = accessToken;
		String publicData = JsonUtils.objToJson(vPublic);
		List<VParamBean> vParamList = new ArrayList<VParamBean>();
		int requestCount = checkedDepots.size();
		for (int i = 0; i < requestCount; i++) {
			VParamBean vParam = new VParamBean();
			vParam.item_name = checkedDepots.get(i).goods_name;
			vParam.price = checkedDepots.get(i).sale_price;
			vParam.stock = checkedDepots.get(i).stock;
			// The item's image path is URL-encoded and sent as its only image.
			String path = StringUtils.toURLEncoded(imagePaths.get(i));
			vParam.imgs = new String[] { path };
			List<SkuBean> skuList = checkedDepots.get(i).skuList;
			List<VSkus> vsList = new ArrayList<VSkus>();
			for (int j = 0; j < skuList.size(); j++) {
				VSkus sku = new VSkus();
				// A SKU uses try_price only when is_try is exactly "1"; "0", "" or null all take
				// getSalePrice().
				if (TextUtils.equals("1", skuList.get(j).is_try)) {
					sku.price = String.valueOf(skuList.get(j).try_price);
				} else {
					sku.price = String.valueOf(skuList.get(j).getSalePrice());
				}
				sku.title = skuList.get(j).name;
				sku.stock = String.valueOf(skuList.get(j).stock);
				vsList.add(sku);
			}
			vParam.skus = vsList;
			vParamList.add(vParam);
			String paramData = JsonUtils.objToJson(vParam);
			uploadGoods(i, publicData, paramData);
		}
		// With no checked items nothing is sent, so the result hint is shown at once.
		if (requestCount == 0) {
			showSyncResult();
		}
	}

	/** Runs once every upload has answered: the counts are then final. */
	final void showSyncResult() {
		DialogUtils.closeLoadingDialog();
		if (failCount == 0) {
			DialogUtils.showHintDialog(activity, "上传完成");
		} else {
			String hint = "上传完成,成功同步" + successCount + "件商品,失败" + failCount
					+ "件商品";
			DialogUtils.showHintDialog(activity, hint);
		}
	}

	/**
	 * Downloads the image for the checked item at syncIndex on a new thread, or starts the uploads
	 * once syncIndex has reached the checked count. With nothing checked, syncIndex 0 already
	 * equals size 0, so uploadAll runs at once and shows the result.
	 */
	final void uploadNext() {
		if (checkedDepots != null && syncIndex >= checkedDepots.size()) {
			uploadAll();
		} else {
			if (checkedDepots != null && checkedDepots.size() > 0) {
				String imgPath = checkedDepots.get(syncIndex).goods_image_path;
				// The download address is CachePaths.imageUrl followed by the item's
				// goods_image_path.
				imgPath = CachePaths.imageUrl + imgPath;
				Logger.e("url=" + imgPath);
				new Thread(new ImageDownloadThread(this, imgPath)).start();
			}
		}
	}

	/**
	 * Counts one finished step and sets the progress bar against twice the checked count. With 3
	 * items c is 6: after 4 steps the bar shows (int)(4 / 6 * 100) = 66, and the sixth step shows
	 * the result.
	 */
	final void advanceProgress() {
		syncIndex++;
		float c = checkedDepots.size() * 2;
		float current = syncIndex / c;
		DialogUtils.setProgress((int) (current * 100));
		if (syncIndex == c) {
			showSyncResult();
		}
	}

	/**
	 * Reads the saved refresh_token, falling back to an empty string, and asks VdianApi for a new
	 * token under a loading dialog; RefreshTokenCallback gets the answer.
	 */
	private void refreshAccessToken() {
		String refresh_token = (String) PrefsUtils.get(activity, "refresh_token",
				"");
		DialogUtils.createLoadingDialog(activity).show();
		VdianApi.getRefreshToken(activity, new RefreshTokenCallback(this),
				refresh_token);
	}

	/**
	 * Whatever the request or result code, the token is read again from preferences: a stored
	 * token starts the sync, none shows the authorization-failed toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		accessToken = (String) PrefsUtils.get(activity, "access_token", "");
		if (!TextUtils.isEmpty(accessToken)) {
			startSync();
		} else {
			ToastUtils.showShort(activity, "授权失败");
		}
	}

	DataCallback secondStorageCallback = new SecondStorageCallback(this);

	/**
	 * The select-all box pushes its new checked state to every row through the adapter. The bottom
	 * button opens authorization with request code 1 when no token is saved, else refreshes the
	 * saved one.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radioBtn_check_all:
			depotAdapter.setAllSelect(selectAllCheckBox.isChecked());
			break;
		case R.id.btn_order:
			String access_token = (String) PrefsUtils.get(activity,
					"access_token", "");
			if (TextUtils.isEmpty(access_token)) {
				startActivityForResult(new Intent(activity,
						StoreVAccreditAcitivty.class), 1);
			} else {
				refreshAccessToken();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mainView = layoutInflater.inflate(R.layout.activity_store_depot,
				null);
		addContentView(mainView);
		// Injection must come before initBitmapUtils, which uses the @ViewInject fields.
		ViewUtils.inject(activity, mainView);
		initBitmapUtils();
	}

	/**
	 * Starts over from page 1 and empties the list, notifying the adapter so the old rows vanish
	 * before the reload.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNum = 1;
		pageSize = 16;
		depotList.clear();
		depotAdapter.notifyDataSetChanged();
		initSlidingMenu();
	}

	/**
	 * Moves to the next page and reloads without clearing depotList.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNum++;
		pageSize = 17;
		initSlidingMenu();

	}
}
