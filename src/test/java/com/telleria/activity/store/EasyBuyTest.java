/*
 * Exercises buying straight from the goods detail popup, with no depot in between. easyBuy logs
 * in, opens the detail and shows the popup. selectFor picks a SKU there, which leads through
 * SelectAddressActivity and ManageAddressActivity and back to the detail, where the popup shows
 * the chosen lines. The first test checks the minimum order quantity across SKUs before checking
 * out. The second goes through try-buy with a wallet deduction and leaves the paying screen. Both
 * cancel the order they create.
 */
package com.telleria.activity.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telleria.activity.mycenter.mywallet.PayDeductionActivity;
import com.telleria.widget.PopuOrderClearing;
import com.xinyi.wjy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Easy-buy from the goods detail (addresses kept in the SQLite cache), try-buy with a wallet deduction. */
@RunWith(RobolectricTestRunner.class)
public class EasyBuyTest extends StoreScreens {

    /**
     * The linear1 tap opens the buy popup; waiting until a popup exists keeps later calls to
     * popup() from returning null.
     */
    private StoreDetailActivity easyBuy(String goodsId) throws InterruptedException {
        AppHost.login("13800000001", "123456");
        StoreDetailActivity detail = open(StoreDetailActivity.class, "goodsId", goodsId);
        assertTrue(AppHost.waitFor(() -> detail.detail != null));
        detail.findViewById(R.id.linear1).performClick();
        assertTrue(AppHost.waitFor(() -> popup() != null));
        return detail;
    }

    /**
     * Returns the content of the application's most recent popup window, or null before any has
     * opened, so waitFor can poll it.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    private SelectAddressActivity selectFor(StoreDetailActivity detail, int sku) throws InterruptedException {
        // Clicking a SKU row in the popup's list opens the address selection for that SKU.
        shadowOf((ListView) popup().findViewById(R.id.listview_guige)).performItemClick(sku);
        return next(SelectAddressActivity.class);
    }

    @Test
    public void easyBuyToAddressesThenCheckOut() throws Exception {
        StoreDetailActivity detail = easyBuy("102"); // 2 pieces at least
        // Both SKUs of goods 102 are offered in the popup.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(popup()).containsAll(List.of("原味", "胡萝卜味"))));
        SelectAddressActivity select = selectFor(detail, 0);
        ManageAddressActivity addresses = next(ManageAddressActivity.class);
        ListView list = addresses.findViewById(R.id.address_listview);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() >= 2));
        // Only the second address is picked, so this SKU gets one line with a quantity of 1.
        shadowOf(list).performItemClick(1);
        addresses.findViewById(R.id.ok_btn).performClick();
        back(addresses, select);
        select.findViewById(R.id.selected_ok_btn).performClick();
        resume(detail);
        // Back on the detail, the popup lists the chosen line: one piece at ¥49.0.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(popup()).containsAll(List.of("李四", "x1", "¥49.0"))));
        popup().findViewById(R.id.btn_jiesuan).performClick();
        // Checkout is refused because one piece is short of the minimum of 2.
        assertEquals("起订量为2件，还差1件", ShadowToast.getTextOfLatestToast());

        select = selectFor(detail, 1); // 李四, one piece of the other SKU: the minimum counts over all SKUs
        addresses = next(ManageAddressActivity.class);
        ListView again = addresses.findViewById(R.id.address_listview);
        assertTrue(AppHost.waitFor(() -> again.getAdapter().getCount() >= 2));
        shadowOf(again).performItemClick(1);
        addresses.findViewById(R.id.ok_btn).performClick();
        back(addresses, select);
        select.findViewById(R.id.selected_ok_btn).performClick();
        resume(detail);
        // With the other SKU added, the total becomes ¥101.0, so that SKU adds ¥52 to the first
        // ¥49.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(popup()).containsAll(List.of("李四", "x1", "¥101.0"))));
        popup().findViewById(R.id.btn_jiesuan).performClick();
        PopuOrderClearing checkout = next(PopuOrderClearing.class);
        // One goods with two SKU lines reaches the order clearing screen.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(checkout.getWindow().getDecorView()).contains("共 1 件商品，2 个规格")));
        checkout.findViewById(R.id.btnComit).performClick();
        PayingOrderActivity paying = next(PayingOrderActivity.class);
        // The paying screen receives the popup's total of 101.
        assertEquals(101.0, paying.getIntent().getDoubleExtra("total_price", 0), 0.001);
        cancelCreatedOrder();
    }

    @Test
    public void tryBuyWithWalletDeduction() throws Exception {
        // Goods 104 is used because its popup offers the try-buy entry.
        StoreDetailActivity detail = easyBuy("104");
        popup().findViewById(R.id.linear_trybuy).performClick();
        TryBuyActivity tryBuy = next(TryBuyActivity.class);
        // The try-buy screen loads a default address and a price of ¥168.0.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(tryBuy.getWindow().getDecorView()).containsAll(List.of("张三", "¥168.0"))));
        tryBuy.findViewById(R.id.rela_deducation).performClick();
        PayDeductionActivity deduction = next(PayDeductionActivity.class);
        // The deduction screen is ready once it shows its cap text.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(deduction.getWindow().getDecorView()).toString().contains("最多可抵扣 ¥")));
        ((EditText) deduction.findViewById(R.id.edit_funds_input)).setText("5");
        ((EditText) deduction.findViewById(R.id.edit_weiyuan_input)).setText("3");
        ((EditText) deduction.findViewById(R.id.edit_weiyuan_input)).setText("");  // cleared: nothing from weiyuan
        ((ViewGroup) deduction.findViewById(R.id.titleBar)).getChildAt(2).performClick(); // 提交
        back(deduction, tryBuy);
        // The ¥5 from the funds field is taken off: 168 − 5 = 163. The cleared second field adds
        // nothing.
        assertTrue(AppHost.texts(tryBuy.getWindow().getDecorView()).containsAll(List.of("-¥5.0", "¥163.0")));
        tryBuy.findViewById(R.id.btn_pay).performClick();
        PayingOrderActivity paying = next(PayingOrderActivity.class);
        assertEquals(163.0, paying.getIntent().getDoubleExtra("total_fee", 0), 0.001); // the deduction reached the server
        // Pressing back on an unpaid order must not finish the screen straight away.
        paying.onBackPressed();
        assertFalse("back asks before leaving an unpaid order", paying.isFinishing());
        cancelCreatedOrder();
    }
}
