/*
 * Drives the depot screens end to end under Robolectric: goods go in from their detail screen, and
 * the depot list is read back through its adapter. The list is then cleared of lapsed goods,
 * edited, and used to check out one SKU spread over two addresses. Row positions are looked up
 * from the beans Warehouse stores, because which rows exist depends on what earlier steps added.
 * Every test ends up logged in as the same account, since the depot and address screens act for a
 * user. The checkout test ends with cancelCreatedOrder so the order it made does not stay open.
 */
package com.telleria.activity.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telleria.activity.mycenter.LoginTrinityActivity;
import com.telleria.bean.AddressManager;
import com.telleria.bean.DepotBean;
import com.telleria.bean.ReceiveAddress;
import com.telleria.bean.User;
import com.telleria.bean.Warehouse;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add goods to the depot, manage it, spread a SKU over several addresses, check out. */
@RunWith(RobolectricTestRunner.class)
public class DepotTest extends StoreScreens {

    /**
     * Opens a goods detail and waits for its data before tapping join. The join button hiding is
     * the signal that the goods went in. The screen is returned so callers can keep tapping on it.
     */
    private StoreDetailActivity joined(String goodsId) throws InterruptedException {
        StoreDetailActivity detail = open(StoreDetailActivity.class, "goodsId", goodsId);
        assertTrue(AppHost.waitFor(() -> detail.detail != null));
        detail.findViewById(R.id.btn_join_depot).performClick();
        assertTrue(AppHost.waitFor(() -> detail.joinDepotButton.getVisibility() == View.GONE));
        return detail;
    }

    /** A depot row as the list draws it. */
    private static View row(StoreDepotActivity depot, int index) {
        // getRefreshableView gives the plain ListView inside the pull-to-refresh wrapper. Asking
        // the adapter for a view with no recycled view builds the row from current data, so
        // listeners set while drawing are live on the returned view.
        ListView list = depot.depotListView.getRefreshableView();
        // Position index + 1 is used because the adapter holds one row ahead of the first depot
        // bean, so bean 0 is drawn at position 1.
        return list.getAdapter().getView(index + 1, null, list);
    }

    /** The row of a goods in the depot, or -1. */
    private static int indexOf(int goodsId) {
        // row() feeds this index straight to the adapter, so these tests rely on the list drawing
        // beans in the stored order. For example, with 106 stored before 102, indexOf(102) is 1
        // and its row is adapter position 2.
        List<DepotBean> beans = Warehouse.newInstance().getAllDepotBeans();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).goods_id == goodsId) return i;
        }
        // A result of -1 means the goods is not in the depot; the waits below test it with >= 0
        // and < 0.
        return -1;
    }

    /**
     * Presses the positive button of the dialog AppHost last saw; callers must have just opened an
     * AlertDialog, or the cast fails.
     */
    private static void confirm() {
        ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void joinDepotAfterLoginThenOpenClearAndDelete() throws Exception {
        // Logging out first makes the first tap on join lead to the login screen instead of adding
        // the goods.
        User.newItence().logout();
        StoreDetailActivity food = open(StoreDetailActivity.class, "goodsId", "102");
        assertTrue(AppHost.waitFor(() -> food.detail != null));
        food.findViewById(R.id.btn_join_depot).performClick();
        next(LoginTrinityActivity.class);
        AppHost.login("13800000001", "123456");
        // Once logged in, the same detail screen is brought back and the second tap on join adds
        // the goods.
        resume(food);
        food.findViewById(R.id.btn_join_depot).performClick();
        assertTrue(AppHost.waitFor(() -> food.joinDepotButton.getVisibility() == View.GONE));
        assertEquals("已加入仓库", ShadowToast.getTextOfLatestToast());
        joined("106").findViewById(R.id.iv_warehouse).performClick(); // sold out

        StoreDepotActivity depot = next(StoreDepotActivity.class);
        // The depot loads asynchronously, so both goods must be stored before any row is read.
        assertTrue(AppHost.waitFor(() -> indexOf(106) >= 0 && indexOf(102) >= 0));
        // The sold-out goods' row shows its name with both out-of-stock labels.
        assertTrue(AppHost.texts(row(depot, indexOf(106))).containsAll(List.of("竹纤维洗碗巾 6条", "商品已售罄", "暂时缺货")));
        // The clear bar shows because the depot holds a lapsed goods.
        assertEquals(View.VISIBLE, depot.clearDepotLayout.getVisibility());
        // Tapping a lapsed goods only raises a toast and opens no detail.
        row(depot, indexOf(106)).findViewById(R.id.goods_item).performClick();
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        // A live goods row opens its detail, passing its id as the goodsId extra.
        row(depot, indexOf(102)).findViewById(R.id.goods_item).performClick();
        assertEquals("102", next(StoreDetailActivity.class).getIntent().getStringExtra("goodsId"));
        resume(depot);

        // Clear asks first; after confirming, only the lapsed goods 106 goes and 102 stays.
        depot.findViewById(R.id.tvClear).performClick();
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("确定清空仓库中的失效商品吗？"));
        confirm();
        assertTrue(AppHost.waitFor(() -> indexOf(106) < 0));
        assertTrue(indexOf(102) >= 0);

        ((ViewGroup) depot.titleBar).getChildAt(2).performClick(); // 编辑
        ((CheckBox) row(depot, indexOf(102)).findViewById(R.id.checkbox)).setChecked(true);
        // In edit mode, with the checkbox on 102's freshly drawn row checked, delete asks for
        // confirmation and the confirm removes 102.
        depot.deleteButton.performClick();
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("确定删除所选商品吗？"));
        confirm();
        assertTrue(AppHost.waitFor(() -> indexOf(102) < 0));
    }

    @Test
    public void spreadSkuOverAddressesAndCheckOut() throws Exception {
        AppHost.login("13800000001", "123456");
        joined("101");
        // The depot is opened straight by its intent after the join, not from the detail's
        // warehouse icon.
        StoreDepotActivity depot = open(StoreDepotActivity.class);
        assertTrue(AppHost.waitFor(() -> indexOf(101) >= 0));
        ((LinearLayout) row(depot, indexOf(101)).findViewById(R.id.goods_sku_list)).getChildAt(0).performClick(); // 中度烘焙 ¥59
        // SelectAddressActivity opens first and itself hands on to the address list.
        SelectAddressActivity select = next(SelectAddressActivity.class);
        ManageAddressActivity addresses = next(ManageAddressActivity.class); // none chosen yet
        ListView list = addresses.findViewById(R.id.address_listview);
        // At least two saved addresses are needed, because two rows are picked next.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() >= 2));
        // Picking two rows makes the select screen show one line of the SKU per address, which is
        // checked below as 2 children.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        addresses.findViewById(R.id.ok_btn).performClick();
        back(addresses, select);
        assertEquals(2, select.skuListLayout.getChildCount());
        EditText second = select.skuListLayout.getChildAt(1).findViewById(R.id.spinner_box_value_edit);
        // A quantity of 9999 exceeds the stock, so confirming shows a dialog whose first text
        // starts with the shortage message.
        second.setText("9999");
        select.findViewById(R.id.selected_ok_btn).performClick();
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).get(0).startsWith("库存不足，当前仅剩"));
        AppHost.dialog().dismiss();
        second.setText("123456789012"); // more digits than an int holds: the box's highest
        assertEquals("9999", second.getText().toString());
        // Worked figures: 2 plus one tap on + gives 3, and 3 × ¥59 = ¥177; the first address keeps
        // 1 × ¥59.
        second.setText("2");
        select.skuListLayout.getChildAt(1).findViewById(R.id.spinner_box_increase_btn).performClick(); // + makes it 3
        assertTrue(AppHost.texts(select.skuListLayout).containsAll(List.of("张三", "¥59", "李四", "¥177")));
        select.findViewById(R.id.selected_ok_btn).performClick();
        back(select, depot);
        TextView total = depot.bottomMainLayout.findViewById(R.id.total_money);
        // The depot total is the two lines added: 59 + 177 = 236.
        assertEquals("￥236", total.getText().toString());

        depot.findViewById(R.id.btn_order).performClick();
        PopuOrderClearing checkout = next(PopuOrderClearing.class);
        // "4 specs" matches the quantities 1 + 3 over the two addresses of one goods.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(checkout.getWindow().getDecorView()).contains("共 1 件商品，4 个规格")));
        ((CheckBox) checkout.findViewById(R.id.checkSelectFun)).setChecked(true); // the rest from the wallet
        checkout.findViewById(R.id.btnComit).performClick();
        PayingOrderActivity paying = next(PayingOrderActivity.class);
        // The paying screen gets the full price, and what is charged plus the discount adds back
        // to it.
        assertEquals(236.0, paying.getIntent().getDoubleExtra("total_price", 0), 0.001);
        assertEquals(236.0, paying.getIntent().getDoubleExtra("total_fee", 0) + paying.getIntent().getDoubleExtra("discount", 0), 0.001);
        assertTrue(paying.getIntent().getDoubleExtra("discount", 0) > 0); // coupon and wallet taken off
        // Cancels the order this test created.
        cancelCreatedOrder();
    }

    @Test
    public void addReceivingAddressThroughRegionPickerThenDeleteIt() throws Exception {
        AppHost.login("13800000001", "123456");
        ManageAddressActivity addresses = open(ManageAddressActivity.class, "goodsId", "101");
        ListView list = addresses.findViewById(R.id.address_listview);
        // The count is read after loading, so the add below can be checked as exactly one more
        // row.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() >= 2));
        int before = list.getAdapter().getCount();
        addresses.findViewById(R.id.add_address_btn).performClick();
        StoreAdressActivity form = next(StoreAdressActivity.class);
        ((EditText) form.findViewById(R.id.edit_consignee)).setText("王五");
        // A seven-digit phone number is entered on purpose; the first submit must reject it with a
        // toast.
        form.phoneEdit.setText("1380000");
        ((EditText) form.findViewById(R.id.edit_detail_address)).setText("人民路1号");
        // Tapping the region field opens the picker as a popup window, found as the application's
        // latest popup.
        form.addressEdit.performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup pages = picker.findViewById(R.id.viewPager);
        // Each region level sits in its own ListView page of the pager. The loop waits briefly for
        // the next level to load, finds the page listing the name, and clicks that row. A name on
        // no page leaves page null and the click fails.
        for (String region : new String[] {"浙江省", "杭州市", "西湖区"}) {
            AppHost.idle(100);
            ListView page = null;
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (AppHost.texts(pages.getChildAt(i)).contains(region)) page = (ListView) pages.getChildAt(i);
            }
            shadowOf(page).performItemClick(AppHost.texts(page).indexOf(region));
        }
        // The three picked levels are joined with no separator in the field.
        assertEquals("浙江省杭州市西湖区", form.addressEdit.getText().toString());
        ((ViewGroup) form.findViewById(R.id.titleBar)).getChildAt(2).performClick(); // 提交
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        // An eleven-digit number passes, and the second submit saves and returns to the address
        // list.
        form.phoneEdit.setText("13800000099");
        ((ViewGroup) form.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        back(form, addresses);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == before + 1));
        AppHost.idle(1000); // the list's refetch after the add lands before the delete, as it does before a person's next tap

        ((ViewGroup) addresses.titleBar).getChildAt(2).performClick(); // 管理
        // The added address's position is found by its consignee in the stored list. This assumes
        // the list draws addresses in that same order.
        List<ReceiveAddress> all = AddressManager.newInstance().getAllAddresses();
        int added = all.indexOf(all.stream().filter(a -> "王五".equals(a.consignee)).findFirst().get());
        // The long-click listener is called directly with that position as both position and id
        // and no view, which opens the delete confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, null, added, added);
        confirm();
        // After confirming, the list shrinks back to its count before the add.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == before));
    }
}
