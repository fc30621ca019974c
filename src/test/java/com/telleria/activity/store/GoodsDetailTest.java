/*
 * Covers the goods detail screen beyond buying: its spec, comment and after-sale dialogs, the
 * image-text page, and saving a banner picture. It also covers sharing behind the login gate,
 * syncing the goods to an external shop with a preview fetched over HTTP, and the origin goods
 * list and detail. Each test opens the detail by goodsId and waits for its data before tapping.
 * dialogOf taps a button, waits for the opened dialog to show an expected text, dismisses it, and
 * returns its texts.
 */
package com.telleria.activity.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.telleria.activity.WebViewActivity;
import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.activity.mycenter.ShareSelectActivity;
import com.telleria.bean.User;
import com.xinyi.wjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail and its dialogs, saving a picture, sharing, syncing to a Weidian shop, the origin goods detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends StoreScreens {

    /**
     * Opens a goods detail by id and blocks until its data has loaded, since the buttons act on
     * it.
     */
    private StoreDetailActivity detail(String goodsId) throws InterruptedException {
        StoreDetailActivity detail = open(StoreDetailActivity.class, "goodsId", goodsId);
        assertTrue(AppHost.waitFor(() -> detail.detail != null));
        return detail;
    }

    /** Taps a button of the detail and returns the texts of the dialog it opens once they hold text. */
    private static List<String> dialogOf(StoreDetailActivity detail, int button, String text) throws InterruptedException {
        detail.findViewById(button).performClick();
        Dialog dialog = AppHost.dialog();
        assertTrue(AppHost.waitFor(() -> AppHost.texts(dialog.getWindow().getDecorView()).toString().contains(text)));
        // The dialog is dismissed before its texts are read; the decor view still holds the views,
        // so the returned list reflects what it showed.
        dialog.dismiss();
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void detailSpecsCommentsAfterSaleAndSaveImage() throws Exception {
        // The main screen already shows name, comment count, a comment and the after-sale promise.
        StoreDetailActivity detail = detail("101");
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(List.of("云南小粒咖啡豆 500g", "评价（1）", "香味很浓，回购了。", "7天无理由退货")));
        // The spec dialog lists both SKUs; the wait is on one and the check on the other.
        assertTrue(dialogOf(detail, R.id.btn_all_spe, "深度烘焙").contains("中度烘焙"));
        dialogOf(detail, R.id.btn_all_comment, "香味很浓，回购了。");
        dialogOf(detail, R.id.btn_after_sale_detail, "签收后7天内可无理由退货");
        // The image-text detail opens a dialog whose WebView is loaded with HTML data, not a URL.
        detail.findViewById(R.id.btn_img_text_detail).performClick();
        WebView page = AppHost.dialog().findViewById(R.id.webview);
        assertTrue(AppHost.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("高海拔阿拉比卡"));
        AppHost.dialog().dismiss();

        // Long-pressing the first banner picture asks to save; confirming saves it and raises a
        // toast.
        detail.bannerPager.getChildAt(0).performLongClick();
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void shareGoodsAfterLogin() throws Exception {
        // Logged out, the share tap goes to login first.
        User.newItence().logout();
        StoreDetailActivity detail = detail("101");
        detail.findViewById(R.id.linear2).performClick();
        next(LoginTrinityActivity.class);
        AppHost.login("13800000001", "123456");
        resume(detail);
        detail.findViewById(R.id.linear2).performClick();
        // After login, share starts the target chooser for a result with request code 10.
        ShadowActivity.IntentForResult asked = shadowOf(detail).peekNextStartedActivityForResult();
        assertEquals(10, asked.requestCode);
        ShareSelectActivity select = next(ShareSelectActivity.class);
        // The chooser is told not to show a QR code.
        assertFalse(select.getIntent().getBooleanExtra("isShowQRCode", true));
        select.findViewById(R.id.qq_friends_btn).performClick();
        // Choosing a target sets result code 2 on the chooser.
        assertEquals(2, shadowOf(select).getResultCode());
        back(select, detail); // handed to the QQ stand-in, which has no QQ installed
        // After the result is handled, the detail must stay open.
        AppHost.idle(300);
        assertFalse(detail.isFinishing());
        detail.shareImage.performClick(); // the title bar's share icon shares too
        next(ShareSelectActivity.class);
    }

    @Test
    public void syncGoodsToWeidianShop() throws Exception {
        AppHost.login("13800000001", "123456");
        StoreDetailActivity detail = detail("101");
        detail.findViewById(R.id.linear3).performClick();
        // The sync dialog is ready once it has its sync button, which appears after the shop's
        // categories load.
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null && AppHost.dialog().findViewById(R.id.btn_sync) != null));
        ListView classes = AppHost.dialog().findViewById(R.id.listview);
        // The category list shows the shop's three categories in order.
        assertEquals("[新品上架, 热销推荐, 特价专区]", AppHost.texts(classes).toString());
        AppHost.dialog().findViewById(R.id.btn_sync).performClick();
        // The same dialog switches to a success text after syncing.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("同步成功")));
        AppHost.dialog().findViewById(R.id.btn_func_two).performClick();
        // The preview button opens a web screen whose URL is fetched directly to check what was
        // published.
        String preview = next(WebViewActivity.class).getIntent().getStringExtra("url");
        try (InputStream in = new URL(preview).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The published page carries the goods name, the first category and a SKU name.
            assertTrue(page, page.contains("云南小粒咖啡豆 500g") && page.contains("分类 新品上架") && page.contains("深度烘焙"));
            assertEquals(2, page.split("<img").length - 1); // both pictures went up with it
        }
    }

    @Test
    public void originGoodsDetail() throws Exception {
        // The origin entry of the store front opens the same list screen as categories.
        open(StoreMainActivity.class).findViewById(R.id.origin_layout).performClick();
        CosmeticActivity origin = next(CosmeticActivity.class);
        ListView rows = origin.listView.getRefreshableView();
        // The list holds two rows and the filter button is hidden for origin goods.
        assertTrue(AppHost.waitFor(() -> rows.getCount() == 2));
        assertEquals(View.INVISIBLE, origin.findViewById(R.id.filter_btn).getVisibility());
        shadowOf(rows).performItemClick(1);
        OriginalDetailActivity original = next(OriginalDetailActivity.class);
        // Row 1 opens the origin detail, which shows the short and full goods names.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(original.getWindow().getDecorView()).contains("苹果5kg")));
        assertTrue(AppHost.texts(original.getWindow().getDecorView()).contains("新疆阿克苏冰糖心苹果 5kg"));
    }
}
