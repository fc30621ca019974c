/*
 * Shows one goods item and lets the user act on it: join the warehouse, easy-buy, share, sync to
 * Weidian, or open comment, after-sale, picture-and-text and spec dialogs. onCreate inflates and
 * injects the views, reads goodsId, builds the easy-buy and Weidian helpers, and registers them
 * and eventCallback with the StoreDetailObserver singleton under named event keys. It then calls
 * initViews, which wires the clicks and sends the detail request. refreshDetail renders the held
 * StoreNewDetail: banner, title, latest comment, price, try or normal purchase mode, after-sale
 * rows, packing list and warehouse state. onDestroy removes the same observer registrations.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mzule.activityrouter.annotation.Router;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telleria.activity.BaseShareActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.CSSOrEasyPayManager;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.NormsNewBean;
import com.telleria.bean.PriceGradeBean;
import com.telleria.bean.StoreDetailObserver;
import com.telleria.bean.StoreNewDetail;
import com.telleria.bean.User;
import com.telleria.common.AppConfig;
import com.telleria.common.CachePaths;
import com.telleria.social.SocialConfig;
import com.telleria.social.WeiboHelper;
import com.telleria.util.BitmapManager;
import com.telleria.util.DateUtils;
import com.telleria.util.ScreenUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ValueUtils;
import com.telleria.widget.ObservableScrollView;
import com.telleria.widget.ScaleImageView;
import com.telleria.widget.ScrollViewListView;
import com.telleria.widget.flipviewpager.FlipViewPager;
import com.telleria.widget.flipviewpager.FlipViewPagerAdapter;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route pattern carries a goodsId segment; readIntentExtras reads the id from a string extra
 * of that same name.
 */
@Router("goodsDetail/:goodsId")
public class StoreDetailActivity extends BaseShareActivity implements View.OnClickListener {


    /**
     * Kept after inflation so initViews can make the whole layout focusable and give it focus.
     */
    private View rootView;
    
    
    /**
     * 推荐服务 评价 规格 包装列表
     * */
    @ViewInject(R.id.tv_comment_num)
    private TextView commentNumText;
    @ViewInject(R.id.iv_comment_user_head)
    private ImageView commentUserHead;
    @ViewInject(R.id.tv_comment_user_name)
    private TextView commentUserName;
    @ViewInject(R.id.tv_last_comment)
    private TextView lastCommentText;
    @ViewInject(R.id.btn_all_comment)
    private Button allCommentButton;
    @ViewInject(R.id.ll_store_comment)
    private LinearLayout storeCommentLayout;
    @ViewInject(R.id.ll_store_pack)
    private LinearLayout storePackLayout;
    @ViewInject(R.id.ll_store_spe)
    private LinearLayout storeSpeLayout;
    
    /**
     * 服务 退货等相关提示语
     * */
    @ViewInject(R.id.tv_return)
    private TextView returnText;
    @ViewInject(R.id.tv_cancel)
    private TextView cancelText;
    @ViewInject(R.id.ll_return)
    private LinearLayout returnLayout;
    @ViewInject(R.id.ll_cancle)
    private LinearLayout cancelLayout;
    @ViewInject(R.id.ll_after_sale)
    private LinearLayout afterSaleLayout;
    
    /**
     * 按钮事件
     * */
    @ViewInject(R.id.btn_after_sale_detail)
    private Button afterSaleDetailButton;
    @ViewInject(R.id.iv_img_text_detail)
    private ScaleImageView imgTextDetailImage;
    @ViewInject(R.id.btn_img_text_detail)
    private Button imgTextDetailButton;
    @ViewInject(R.id.tv_spe_name)
    private TextView specNameText;
    @ViewInject(R.id.lv_spe)
    private ScrollViewListView speListView;
    @ViewInject(R.id.btn_all_spe)
    private Button allSpecButton;
    @ViewInject(R.id.tv_pack_list)
    private TextView packListText;
    
    /**
     * 详情数据
     * */
    StoreNewDetail detail;

    /**
     * Its label switches between the one-time-try text and the join-warehouse text in
     * showPurchaseMode, and refreshDetail hides it once the goods is already in the warehouse.
     */
    @ViewInject(R.id.btn_join_depot)
    Button joinDepotButton;//加入仓库
    /**
     * The id linear1 is the key onClick switches on for easy-buy, as linear2 is for share and
     * linear3 for Weidian sync.
     */
    @ViewInject(R.id.linear1)
    private LinearLayout easyBuyLayout;//轻松购买
	@ViewInject(R.id.linear2)
    private LinearLayout shareLayout;//分享
	@ViewInject(R.id.linear3)
    private LinearLayout weidianSyncLayout;//同步微店
	/**
	 * Built in onCreate with the goodsId read at that moment, and registered as both owner and
	 * callback for the easy-buy events.
	 */
	EasyBuyPopup easyBuyController;
	/**
	 * Subscribed to the six Weidian events; onClick hands it the current detail before starting
	 * the token fetch.
	 */
	private WeidianSyncHandler weidianSyncController;
	
	/**
	 * Set from the intent, replaced in onNewIntent only by a non-empty extra, and overwritten with
	 * the detail's id on each refresh; every request, dialog and share URL uses it.
	 */
	String goodsId;

    /**
     * Shown only in normal purchase mode; showPurchaseMode hides it while the goods is on trial.
     */
    @ViewInject(R.id.linear_try_easy_layout)
    private LinearLayout tryEasyLayout;

    /**
     * Replaced by a new adapter over bannerViews each time showBanner finds thumbnails.
     */
    private FlipViewPagerAdapter bannerAdapter;
    @ViewInject(R.id.titleBar)
    RelativeLayout titleBar;
    @ViewInject(R.id.iv_back)
    ImageView backImage;
    @ViewInject(R.id.iv_warehouse)
    ImageView warehouseImage;
    @ViewInject(R.id.iv_sharetovshop)
    ImageView shareImage;

    /**
     * Made visible at the end of refreshDetail; its scroll listener is attached in initViews.
     */
    @ViewInject(R.id.scrollView)
    private ObservableScrollView scrollView;
    
    
    /**
     * 试用与非试用状态
     * */
    @ViewInject(R.id.ll_top_try)
    private LinearLayout topTryLayout;
    @ViewInject(R.id.ll_top_no_try)
    private LinearLayout topNoTryLayout;
    //试用状态
    @ViewInject(R.id.lv_try_spe)
    private ScrollViewListView trySpeListView;
    @ViewInject(R.id.ll_spe_no_try)
    private LinearLayout speNoTryLayout;
    /**
     * 试用剩余时间 库存
     */
    @ViewInject(R.id.tv_try_time)
    private TextView tryTimeText;
    @ViewInject(R.id.tv_repertory)
    private TextView repertoryText;
    
    
    /**
     * 图片
     */
    @ViewInject(R.id.vpager_store_banner)
    FlipViewPager bannerPager;
    /**
     * Cleared and refilled by showBanner with one ScaleImageView per thumbnail URL; the banner
     * adapter wraps this same list.
     */
    private ArrayList<Object> bannerViews = new ArrayList<Object>();

    /**
     * 文字
     */
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_price)
    private TextView priceText;
    @ViewInject(R.id.tv_price_lable)
    private TextView priceLabelText;
    @ViewInject(R.id.tv_profit_margin)
    private TextView profitMarginText;
    @ViewInject(R.id.tv_sales_volume)
    private TextView salesVolumeText;
    @ViewInject(R.id.tv_retail_price)
    private TextView retailPriceText;
    /**
     * 营业额
     */
    @ViewInject(R.id.tv_amount)
    private TextView amountText;
    
    /**
     * The long-click listener receives the activity and the image URL, so each banner image is
     * bound to its own address.
     */
    private void bindImageLongClick(View imageView, final String url) {
        imageView.setOnLongClickListener(new StoreDetailLongClickListener(this, url));
    }
    
    /**
     * 显示价格阶梯
     * @param sku
     */
    private void showPriceLadder(NormsNewBean sku){
    	// Builds the rows for speListView. The first row holds the starting quantity from
    	// purchase_number and this sku's sale price. With more than one sku only that row is
    	// shown, along with the all-spec button; with one sku each price grade adds a row.
    	List<PriceGradeBean> prices = sku.getPrice_grade();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        // The quantity_start_text resource is a format string that takes the detail's purchase
        // number.
        item.put("ladder", String.format(getResources().getString(R.string.quantity_start_text), detail.getPurchase_number()));
        // The price is the rmb symbol string followed by the sale price passed through
        // ValueUtils.numberToWan.
        item.put("price", getResources().getString(R.string.rmb) + ValueUtils.numberToWan(activity, sku.getSale_price()));
        list.add(item);
        
        allSpecButton.setVisibility(View.GONE);
        
        if(detail.getSku().size() > 1){
        	allSpecButton.setVisibility(View.VISIBLE);
        	priceLabelText.setVisibility(View.VISIBLE);
        }
        
        // The button starts hidden and the label's state is kept; several skus show both and leave
        // the list at the single starting row.
        allSpecButton.setVisibility(View.GONE);
        if(detail.getSku().size() > 1){
        	allSpecButton.setVisibility(View.VISIBLE);
        	priceLabelText.setVisibility(View.VISIBLE);
        }
        else if(prices != null && prices.size() > 0){
        	priceLabelText.setVisibility(View.VISIBLE);
            for (int i = 0; i < prices.size(); i++) {
                item = new HashMap<String, Object>();
                // Min and max both positive use the range format, for example min 10 and max 49
                // give purchase_number_lable filled with 10 and 49. Min 50 with max 0 uses
                // purchase_number_lable_big with 50 only. Min 0 puts no ladder text, so that row
                // shows only a price.
                if(prices.get(i).getMin() > 0 && prices.get(i).getMax() > 0)
                	item.put("ladder", String.format(getResources().getString(R.string.purchase_number_lable), prices.get(i).getMin(), prices.get(i).getMax()));
                else if(prices.get(i).getMin() > 0)
                	item.put("ladder", String.format(getResources().getString(R.string.purchase_number_lable_big), prices.get(i).getMin()));
                // The numeric grade price is joined with an empty string so numberToWan receives
                // it as text.
                item.put("price", getResources().getString(R.string.rmb) + ValueUtils.numberToWan(activity, prices.get(i).getPrice() + ""));
                list.add(item);
            }
        }else{
        	// With no grades the label is hidden and the list keeps only the starting row.
        	priceLabelText.setVisibility(View.GONE);
        }
        
        // Disabled so the ladder rows do not react to touches; the list only displays prices.
        speListView.setEnabled(false);

        // SimpleAdapter binds the ladder key to tv_ladder and the price key to tv_ladder_price on
        // each row layout.
        SimpleAdapter simpleAdapter = new SimpleAdapter(activity, list, R.layout.store_spes_ladder_itme,
                new String[] { "ladder", "price" }, new int[] { R.id.tv_ladder, R.id.tv_ladder_price });
        speListView.setAdapter(simpleAdapter);
        
    }
    /**
     * 加载控件属性
     */
    private void initViews() {
        
        // The banner is made square, both sides equal to the screen width, before any image is
        // loaded.
        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenWidth(this);
        bannerPager.setLayoutParams(params);

        // Every listener is this activity, so all these views are handled by the switch in
        // onClick.
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        warehouseImage.setOnClickListener(this);
        allCommentButton.setOnClickListener(this);
        afterSaleDetailButton.setOnClickListener(this);
        imgTextDetailButton.setOnClickListener(this);
        allSpecButton.setOnClickListener(this);
        joinDepotButton.setOnClickListener(this);
        easyBuyLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        weidianSyncLayout.setOnClickListener(this);
        
        scrollView.smoothScrollTo(0, 20);
        rootView.setFocusable(true);
        // The title bar starts transparent and the three icon backgrounds start at full alpha 255,
        // before StoreDetailScrollListener is attached below.
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent)); // 标题栏
        // 状态恢复成透明
        backImage.getBackground().setAlpha(255);
        shareImage.getBackground().setAlpha(255);
        warehouseImage.getBackground().setAlpha(255);

        // Focus in touch mode on the root keeps focus off child views such as the embedded list
        // views.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        
        scrollView.setScrollViewListener(new StoreDetailScrollListener(this));
        // Called last, after onCreate has subscribed eventCallback to ask_for_detail_event, so the
        // request goes out only once that subscription exists.
        requestDetail();
    }
    
    /**
     * goodsId becomes null when the intent has no such extra; onCreate runs this before building
     * EasyBuyPopup, which takes the id.
     */
    private void readIntentExtras(){
        Intent intent=getIntent();
        goodsId = intent.getStringExtra("goodsId");
        intent.getIntExtra("type", 0);
    }
    
    /**
     * Used at start and again by onNewIntent; each call shows the loading dialog and sends the
     * current goodsId to the observer.
     */
    private void requestDetail(){
        
        showLoadingDialog();
        StoreDetailObserver.getInstance().askForDetail(goodsId);
        
    }
    
    private void showPurchaseMode(){
        // Needs a non-null detail, which refreshDetail ensures before calling this. Trial mode
        // shows the try list, time left and try stock; normal mode shows profit, sales volume,
        // turnover and the price ladder.
        if(detail.getIs_try()){//试用状态
            
            tryEasyLayout.setVisibility(View.GONE);
            trySpeListView.setVisibility(View.VISIBLE);
            speNoTryLayout.setVisibility(View.GONE);
            topNoTryLayout.setVisibility(View.GONE);
            topTryLayout.setVisibility(View.VISIBLE);
            joinDepotButton.setText(getResources().getString(R.string.store_onnece_try));
            tryTimeText.setText(DateUtils.setSurplusTime(activity, detail.getTry_end_time()));
            repertoryText.setText(ValueUtils.numberToWan(activity, detail.getTry_stock()));
            
            List<NormsNewBean> spes = detail.getSku();
            // A null sku list hides the spec section. Otherwise the price text becomes the
            // cheapest try price, replacing the min_price that refreshDetail set; a double such as
            // 9.9 prints as "9.9" and 10 prints as "10.0".
            if(spes != null){
            	priceText.setText(getMinTryPrice() + "");
            	storeSpeLayout.setVisibility(View.VISIBLE);
            	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            	for (int i = 0; i < spes.size(); i++) {
            		Map<String, Object> item = new HashMap<String, Object>();
            		// Each trial row pairs the sku name with the rmb symbol and the raw sale
            		// price, without numberToWan.
            		item.put("ladder",spes.get(i).getSku_name());
            		item.put("price", getResources().getString(R.string.rmb) + spes.get(i).getSale_price());
            		list.add(item);
            	}
            	
            	trySpeListView.setEnabled(false);
            	
            	SimpleAdapter simpleAdapter = new SimpleAdapter(activity, list, R.layout.store_spes_ladder_try_itme,
            			new String[] { "ladder", "price" }, new int[] { R.id.tv_ladder, R.id.tv_ladder_price });
            	trySpeListView.setAdapter(simpleAdapter);
            }
            else{
            	storeSpeLayout.setVisibility(View.GONE);
            }
        }
        else{//正常轻松购买
        	tryEasyLayout.setVisibility(View.VISIBLE);
            trySpeListView.setVisibility(View.GONE);
            speNoTryLayout.setVisibility(View.VISIBLE);
            topNoTryLayout.setVisibility(View.VISIBLE);
            topTryLayout.setVisibility(View.GONE);
            profitMarginText.setText(detail.getProfit());
            joinDepotButton.setText(getResources().getString(R.string.store_join_depot));
            salesVolumeText.setText(ValueUtils.numberToWan(activity, detail.getSale_volume()));
            amountText.setText(ValueUtils.numberToWan(activity, detail.getTurnover()));
            // Normal mode needs at least one sku: the first sku supplies the retail price, the
            // spec name and the ladder rows, and the price text shows the cheapest lowest price
            // over all skus.
            if(detail.getSku() != null && !detail.getSku().isEmpty()){
            	priceText.setText(getMinLowestPrice() + "");
            	storeSpeLayout.setVisibility(View.VISIBLE);
            	retailPriceText.setText(String.format(getResources().getString(R.string.retail_price_lable), detail.getSku().get(0).getRetail_price()));
            	 specNameText.setText(detail.getSku().get(0).getSku_name());
                 showPriceLadder(detail.getSku().get(0));
            }
            else{
            	storeSpeLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Starts from the first sku's try price and keeps the smaller value while scanning all skus;
     * for try prices "12.5", "9.9" and "10" it returns 9.9. The sku list must be non-empty, and
     * each price must parse with Double.valueOf, which throws NumberFormatException otherwise.
     */
    private double getMinTryPrice(){
    	
    	double minPrice = Double.valueOf(detail.getSku().get(0).getTry_price());
    	for (NormsNewBean spe : detail.getSku()) {
			double tryPrice = Double.valueOf(spe.getTry_price());
			if(tryPrice < minPrice)
				minPrice = tryPrice;
		}
    	return minPrice;
    }
    /**
     * Same scan as getMinTryPrice but over getLowestPrice; the loop variable named tryPrice holds
     * the lowest price here.
     */
    private double getMinLowestPrice(){
    	
    	double minPrice = Double.valueOf(detail.getSku().get(0).getLowestPrice());
    	for (NormsNewBean spe : detail.getSku()) {
    			double tryPrice = Double.valueOf(spe.getLowestPrice());
    			if(tryPrice < minPrice)
    				minPrice = tryPrice;
    	}
    	return minPrice;
    }
    
    /**
     * after_sale is a JSON string holding cancel and return objects, each with an is flag (1 shows
     * its row), plus days for return. For {"cancel":{"is":1},"return":{"is":1,"days":7}} both rows
     * show, and the return text is formatted with 7. An empty string leaves every layout as it
     * was.
     */
    private void showAfterSaleOptions(){
        
    	String afterSale = detail.getAfter_sale();
    	if(StringUtils.isNoEmpty(afterSale)){
    		try {
				JSONObject saleObj = new JSONObject(afterSale);
				// optString returns a nested object as its JSON text, so nested objects and quoted
				// JSON strings both parse here. A missing key yields an empty string, which makes
				// the constructor throw JSONException, caught below.
				JSONObject cancelObj = new JSONObject(saleObj.optString("cancel"));
				JSONObject returnObj = new JSONObject(saleObj.optString("return"));
				
				// optInt gives 0 for a missing flag, so a missing flag counts as off; both off
				// hides the whole after-sale block.
				if(cancelObj.optInt("is") == 0 && returnObj.optInt("is") == 0){
					afterSaleLayout.setVisibility(View.GONE);
				}else{
					if(cancelObj.optInt("is") == 1){
						cancelLayout.setVisibility(View.VISIBLE);
						cancelText.setText(getResources().getString(R.string.store_unconditional_revoke));
					}else{
						cancelLayout.setVisibility(View.GONE);
					}
					if(returnObj.optInt("is") == 1){
						returnLayout .setVisibility(View.VISIBLE);
						// getInt throws when days is missing, and the catch then leaves the return
						// row unchanged after the cancel row was already updated.
						returnText.setText(String.format(getResources().getString(R.string.tv_unconditional_return_title), returnObj.getInt("days")));
					}else{
						returnLayout.setVisibility(View.GONE);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
    }
    
    //初始化 图片
    private  void showBanner()
    {
    	// Cleared first so that a repeated refresh rebuilds the banner list instead of appending
    	// to it.
    	bannerViews.clear();
        // Expects getImages() to hold a thumbnails entry whose toString is a JSON array of URL
        // strings, which fastjson parses into a list.
        ArrayList<String> thumbnails = (ArrayList<String>) JSON.parseArray(detail.getImages().get("thumbnails").toString(), String.class);
        if (thumbnails != null && thumbnails.size() > 0)
        {
            // Every banner and the detail image are sized from the screen width, matching the
            // square pager set in initViews.
            int widthPixels = ScreenUtils.getScreenWidth(activity);
            for (int i = 0; i < thumbnails.size(); i++)
            {
                ScaleImageView banner = new ScaleImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                banner.setLayoutParams(layoutParams);
                banner.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = thumbnails.get(i);
                banner.setImageWidth(widthPixels);
                banner.setImageHeight(widthPixels);
                bitmapUtils.display(banner, url);
                bannerViews.add(banner);

                bindImageLongClick(banner, url);
                
            }

            // The picture-and-text preview uses the first thumbnail at width over 1.6; a
            // 1080-pixel screen gives a height of 675.
            imgTextDetailImage.setImageWidth(widthPixels);
            imgTextDetailImage.setImageHeight((int)(widthPixels / 1.6));
            BitmapManager.getBitmapUtils(activity).display(imgTextDetailImage, thumbnails.get(0));
            
            bannerAdapter = new FlipViewPagerAdapter(bannerViews);
			bannerPager.setAdapter(bannerAdapter, 2);
            bannerPager.setOnFlipOverListener(new StoreDetailFlipListener(this));
            
            // The pager height is set to the screen width again after the adapter changes, keeping
            // it square.
            bannerPager.getLayoutParams().height = widthPixels;
            
        }
    }
    
    /**
     * 创建评论头像的图片加载器
     *
     * @return
     */
    private BitmapUtils createImageLoader() {
        String storageDir = CachePaths.getImageCachePath(activity);
        BitmapUtils loader = new BitmapUtils(activity, storageDir);
        loader.configDefaultLoadingImage(R.drawable.head_image_defult);
        loader.configDefaultLoadFailedImage(R.drawable.head_image_defult);
        loader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        return loader;
    }

    /**
     * 事件处理
     */
    Handler handler = new StoreDetailMessageHandler(this);

    /**
     * Returns at once when no detail is held. Otherwise it renders in a fixed order, and
     * showPurchaseMode runs after the min_price text is set so it can replace that text with a
     * per-sku minimum. The scroll view is revealed last.
     */
    protected void refreshDetail() {
    	if(detail == null)
    		return;
    	
    	// The id is resynced from the loaded detail, so a detail id of 1024 sets goodsId to "1024"
    	// for later requests and sharing.
    	goodsId = detail.getId() + "";
        //大图
        showBanner();// bannerViews
        
        titleText.setText(detail.getName());

        //评价
        commentNumText.setText(String.format(getResources().getString(R.string.comment_num_lable), detail.getCount_comment()));
        // getComment() must be non-null here, since its review is read before the count is
        // checked.
        String reviewMsg = detail.getComment().getReview();
        // The comment block shows only when the count is non-zero and the review text is
        // non-empty; otherwise the whole block is hidden.
        if(detail.getCount_comment() != 0 && StringUtils.isNoEmpty(reviewMsg)){
            storeCommentLayout.setVisibility(View.VISIBLE);
            //头像
            createImageLoader().display(commentUserHead, detail.getComment().getFace());

            //用户名
            String userName = detail.getComment().getUsername();
            // An empty user name falls back to the no_nikeName resource text.
            if(!StringUtils.isNoEmpty(userName))
            	userName = getResources().getString(R.string.no_nikeName);
            commentUserName.setText(userName);
            //评价
            lastCommentText.setText(reviewMsg);
        }else{
            storeCommentLayout.setVisibility(View.GONE);
        }
        
        //显示价格  
        priceText.setText(detail.getMin_price() + "");
        //显示试用或者正常购买方式
        showPurchaseMode();
        
        showAfterSaleOptions();

        
        // The packing list block is shown only for non-empty text, and the same text becomes the
        // share description in onActivityResult.
        if(StringUtils.isNoEmpty(detail.getPacking_list())){
            storePackLayout.setVisibility(View.VISIBLE);
            packListText.setText(detail.getPacking_list());
        }else{
            storePackLayout.setVisibility(View.GONE);
        }
        // Goods already in the warehouse hide the join button and swap the title icon to the ok
        // variant; otherwise both revert.
        if(detail.getIs_warehouse()){
        	joinDepotButton.setVisibility(View.GONE);
        	warehouseImage.setImageResource(R.drawable.iconalpha64_warehouse_ok);
        }else{
        	joinDepotButton.setVisibility(View.VISIBLE);
        	warehouseImage.setImageResource(R.drawable.iconalpha64_warehouse);
        }
        
        
        scrollView.setVisibility(View.VISIBLE);
    }
    
    /**
     * The same instance is passed to addObserver and removeObserver, so the two registration calls
     * use matching arguments.
     */
    private IRunnableWithParams eventCallback = new StoreDetailEventListener(this);
	int lastFlag;
    /**
     * Join, easy-buy, share, Weidian sync and warehouse send a logged-out user to
     * LoginTrinityActivity. The back button and the four dialog buttons act without a login check.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_join_depot://加入仓库
                if(User.isLogin()){
                	
                	showLoadingDialog();
                	// The loading dialog is shown before the request; eventCallback is subscribed
                	// to ask_for_join_event in onCreate.
                	StoreDetailObserver.getInstance().askForJoinDetop(goodsId);
                }
                else{
                	startActivity(new Intent(activity, LoginTrinityActivity.class));
                }
                break;
            case R.id.linear1:// 轻松购买

                if (User.isLogin()) {
                    // Logged-in users whose experience has expired get the warning instead of the
                    // easy-buy request.
                    if (!User.newItence().isExperienceExpired()) {
                    	
                    	showLoadingDialog(getString(R.string.loading_and_waiting));
                    	
                    	StoreDetailObserver.getInstance().easyBuyRequest(goodsId);
                    } else {
                        User.newItence().showWeiFenWarning(activity);
                    }
                } else {
                    startActivity(new Intent(activity, LoginTrinityActivity.class));
                }

                break;
            // The title bar share icon and the bottom share layout fall through to the same
            // showShare(false) call.
            case R.id.iv_sharetovshop:
            case R.id.linear2:// 分享
                if (User.isLogin()) {
                	showShare(false);
                } else {
                    startActivity(new Intent(activity, LoginTrinityActivity.class));
                }
                break;
            case R.id.linear3://同步微店 
                

                if (User.isLogin()) {
                	// The controller receives the detail held at click time before it shows its
                	// dialog and starts the token fetch.
                	weidianSyncController.setDetailInfo(detail);
                	weidianSyncController.showSyncLoadingDialog(null);
                	weidianSyncController.getWeidianTokenSync();
                } else {
                    startActivity(new Intent(activity, LoginTrinityActivity.class));
                }

                break;
           

            case R.id.btn_all_comment://评论
                new StoreCommentDialog(activity, goodsId).show();
                break;
            case R.id.btn_after_sale_detail://售后描述
                new AfterSaleDetailDialog(activity,goodsId).show();
                break;
            case R.id.btn_img_text_detail://图文详情
            	new StoreDetailDialog(activity, goodsId).show();
                break;
            case R.id.btn_all_spe://所有规格
            	// Only the spec dialog receives the whole detail; the comment, after-sale and
            	// picture-and-text dialogs receive just goodsId.
            	new NormsDialog(activity,detail).show();
                break;
            case R.id.iv_warehouse://仓库
                if (User.isLogin()) {
                    Intent intent = new Intent(activity, StoreDepotActivity.class);
                    // isDetail true is passed to StoreDepotActivity, which is opened only for
                    // logged-in users.
                    intent.putExtra("isDetail", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(activity, LoginTrinityActivity.class));
                }
                break;
            default:
                break;
        }

    }
    /**
     * Order matters: views are injected before use, goodsId is read before EasyBuyPopup takes it,
     * and all observers are registered before initViews sends the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_store_new_detail, null);
        setContentView(rootView);

        ViewUtils.inject(this);
        readIntentExtras();
        
        weidianSyncController = new WeidianSyncHandler(this);
        easyBuyController = new EasyBuyPopup(this, goodsId);
        
        StoreDetailObserver.getInstance().addObserver("ask_for_detail_event", this, eventCallback);
        StoreDetailObserver.getInstance().addObserver("ask_for_join_event", this, eventCallback);
        // Each helper registers itself as both owner and callback, while the activity's own events
        // use this with eventCallback.
        StoreDetailObserver.getInstance().addObserver("easy_buy_event", easyBuyController, easyBuyController);
        
        StoreDetailObserver.getInstance().addObserver("sync_weidian_token", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().addObserver("weidian_all_class", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().addObserver("sync_weidian_good", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().addObserver("get_sync_weidian_account", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().addObserver("down_goods_img", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().addObserver("upload_weidian_img", weidianSyncController, weidianSyncController);
        
        StoreDetailObserver.getInstance().addObserver("easy_buy_select_address_result", easyBuyController, easyBuyController);
        StoreDetailObserver.getInstance().addObserver("ask_for_close_easy_pop_event", easyBuyController, easyBuyController);
        
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        // Clears the CSSOrEasyPayManager singleton, then removes every one of the eleven
        // registrations made in onCreate, using the same key, owner and callback.
        super.onDestroy();
        CSSOrEasyPayManager.getInstance().clear();
        
        StoreDetailObserver.getInstance().removeObserver("sync_weidian_token", weidianSyncController, weidianSyncController);
        
        StoreDetailObserver.getInstance().removeObserver("easy_buy_event", easyBuyController, easyBuyController);
        StoreDetailObserver.getInstance().removeObserver("ask_for_detail_event", this, eventCallback);
        StoreDetailObserver.getInstance().removeObserver("ask_for_join_event", this, eventCallback);
        StoreDetailObserver.getInstance().removeObserver("weidian_all_class", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().removeObserver("sync_weidian_good", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().removeObserver("get_sync_weidian_account", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().removeObserver("down_goods_img", weidianSyncController, weidianSyncController);
        StoreDetailObserver.getInstance().removeObserver("upload_weidian_img", weidianSyncController, weidianSyncController);
        
        
        StoreDetailObserver.getInstance().removeObserver("easy_buy_select_address_result", easyBuyController, easyBuyController);
        StoreDetailObserver.getInstance().removeObserver("ask_for_close_easy_pop_event", easyBuyController, easyBuyController);
    }
    
    /**
     * 新的意图传递
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WeiboHelper.handleWeiboResponse(intent);

        String localGoodsId = intent.getStringExtra("goodsId");
        if (StringUtils.isNoEmpty(localGoodsId)) {
            
        	goodsId = localGoodsId;
        }
        
        requestDetail();
    }
    /**
     * Builds the share config only after a detail is loaded, otherwise passing null. The image is
     * the first thumbnail, title and text are the name, and the description is the packing list.
     * With goodsId "1024" the URL ends in "/index.php?r=wap/product&spu=1024".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeiboHelper.authorizeCallback(requestCode, resultCode, data);
        SocialConfig config = null ;
        if(detail != null){
            config = new SocialConfig();
            if(detail.getImages() != null && detail.getImages().size() > 0){
                ArrayList<String> images = (ArrayList<String>) JSON.parseArray(detail.getImages().get("thumbnails").toString(), String.class);
                if(images != null && images.size() > 0){
                	config.setImage(images.get(0));
                }
            }
            if(StringUtils.isNoEmpty(detail.getName())){
                config.setTitle(detail.getName());
                config.setText(detail.getName());
            }
            if(StringUtils.isNoEmpty(detail.getPacking_list()))
            	config.setDescription(detail.getPacking_list());
            config.setUrl(AppConfig.getShareGoodsUrl() + "/index.php?r=wap/product&spu=" + goodsId);
            }
        super.handleShareActivityResult(requestCode, resultCode, data, config);
    }
}
