/*
 * Covers UserinfoActivity, opened from the home screen's side menu, and the screens it links to.
 * These are nickname, birthday, avatar, daily sign-in, real-name check, receiving addresses and
 * coupons, plus the WeiFen payment reached from the home screen's tip. Most tests register a new
 * user so its data starts empty. Where a screen starts another app for a result, answer takes the
 * recorded request and feeds back RESULT_OK with a given intent, so camera, gallery and cropper
 * replies are played in the order asked. Saved values are checked on screen and in the User or
 * AddressManager singletons.
 */
package com.telleria.activity.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telleria.activity.MainActivity;
import com.telleria.activity.store.ManageAddressActivity;
import com.telleria.activity.store.StoreAdressActivity;
import com.telleria.bean.AddressManager;
import com.telleria.bean.User;
import com.telleria.common.AppConstants;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (side menu top) and what it links to. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() throws Exception {
        Fresh.start();
    }

    /**
     * A new home screen on every call, logged in or not as the test left it.
     */
    private static Activity main() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The profile, opened from the side menu of the home screen. */
    private static UserinfoActivity profile() throws Exception {
        // top_layout opens the profile for a logged-in user; the cast fails if another screen
        // opens.
        main().findViewById(R.id.top_layout).performClick();
        return (UserinfoActivity) AppHost.next(3000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Plays the other app (camera, gallery, cropper) answering the intent the screen started. */
    private static Intent answer(Activity a, Intent result) {
        // Takes the oldest request still queued, so answers must follow the order the screen made
        // them; with none queued, started is null and the next line fails.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Returned so a test can check which request was answered.
        return started.intent;
    }

    @Test
    public void editNameBirthdayAndAvatar() throws Exception {
        String phone = Fresh.newUser("");
        UserinfoActivity info = profile();
        assertEquals(phone, text(info, R.id.tv_phone));
        // The level arrives after the phone number, so it is polled; a new user shows Lv.0.
        assertTrue(AppHost.waitFor(() -> text(info, R.id.user_level).equals("Lv.0")));

        info.findViewById(R.id.nick_name_layout).performClick();
        Activity name = AppHost.next(2000);
        ((EditText) name.findViewById(R.id.et_name)).setText("  ");
        name.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_name)).setText("新昵称");
        name.findViewById(R.id.tv_save).performClick();
        assertTrue(AppHost.waitFor(name::isFinishing));
        // The profile shows the new name as soon as the editor closes.
        assertEquals("新昵称", text(info, R.id.nick_name));

        info.findViewById(R.id.birthday_layout).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.dp);
        ((DatePicker) picker).updateDate(1995, 5, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertTrue(AppHost.waitFor(() -> text(info, R.id.birthday).equals("1995-6-6")));

        info.findViewById(R.id.iv_head).performClick();
        info.findViewById(R.id.select_picture_btn).performClick();
        // The gallery reply goes first; the screen then asks for a crop, looked at with peek so
        // answer can still take it next.
        assertEquals(Intent.ACTION_PICK, answer(info, new Intent().setData(Uri.parse("content://media/external/images/media/7"))).getAction());
        Intent crop = shadowOf(info).peekNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Plays the cropper by writing a 60 by 60 JPEG to the file the crop intent named in
        // EXTRA_OUTPUT, before answering.
        try (FileOutputStream out = new FileOutputStream(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No result intent is given; the cropped picture is left in that file.
        answer(info, null);
        // The upload counts as done once the avatar URL points under the API's upload path.
        assertTrue(AppHost.waitFor(() -> User.newItence().getHeadimg().startsWith(AppConstants.apiUrl + "/images/upload/face-")));
    }

    @Test
    public void dailySignInOnceADay() throws Exception {
        Fresh.newUser("");
        UserinfoActivity info = profile();
        // the button answers once the sign-in state has been fetched
        assertTrue(AppHost.waitFor(() -> info.signBtnLayout.hasOnClickListeners()
                && info.getString(R.string.sign_text).equals(info.signText.getText().toString())));
        // The first tap of the day signs in.
        info.signBtnLayout.performClick();
        // signInView exists only after a sign-in, hence the null check.
        assertTrue(AppHost.waitFor(() -> info.signInView != null && info.signInView.getVisibility() == View.VISIBLE));
        // A sign-in adds 5.
        assertEquals("+5", text(info, R.id.add_jiezi_count));
        assertEquals(info.getString(R.string.sign_end_text), info.signText.getText().toString());
        // A second tap the same day only shows a toast.
        info.signBtnLayout.performClick();
        assertEquals(info.getString(R.string.alreay_signin_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameAuthenticationWithIdPhotos() throws Exception {
        Fresh.newUser("");
        UserinfoActivity info = profile();
        info.findViewById(R.id.real_name_auth_layout).performClick();
        Activity auth = AppHost.next(2000);
        auth.findViewById(R.id.authorize_btn).performClick();
        // The empty name is checked before the photos.
        assertEquals(auth.getString(R.string.name_empty_warning), ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.real_name_edit_text)).setText("王五");
        ((EditText) auth.findViewById(R.id.id_num_edit_text)).setText("110101199001011234");
        auth.findViewById(R.id.authorize_btn).performClick();
        // With name and number filled, the missing front photo is reported next.
        assertEquals(auth.getString(R.string.front_img_empty_warning), ShadowToast.getTextOfLatestToast());
        // Both sides go through the same camera flow, each answered with a bitmap in the data
        // extra.
        for (int side : new int[]{R.id.idcard_front_img, R.id.idcard_back_img}) {
            auth.findViewById(side).performClick();
            auth.findViewById(R.id.take_picture_btn).performClick();
            answer(auth, new Intent().putExtra("data", Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888)));
        }
        auth.findViewById(R.id.authorize_btn).performClick();
        // Submitting sends both photos, so the confirm screen gets up to 5000 to appear.
        Activity confirm = AppHost.next(5000);
        assertTrue(confirm instanceof UploadConfirmActivity);
        confirm.findViewById(R.id.confirm_btn).performClick();
        // Confirming closes both screens; the profile's state text is still read afterwards.
        assertTrue(confirm.isFinishing() && info.isFinishing());
        assertEquals(info.getString(R.string.auditing), text(info, R.id.real_name_state));
    }

    @Test
    public void experienceTipLeadsToWeiFenPaymentWhichStaysUnpaid() throws Exception {
        Fresh.newUser("");
        Activity home = main();
        View tip = home.findViewById(R.id.main_informal_tip_layout);
        // The tip shows for an experience user once the home screen has loaded.
        assertTrue(AppHost.waitFor(() -> tip.getVisibility() == View.VISIBLE));
        home.findViewById(R.id.main_informal_auth_btn).performClick();
        WeiFenPayActivity pay = (WeiFenPayActivity) AppHost.next(3000);
        // Polled until amount holds the price as the text 99.0.
        assertTrue(AppHost.waitFor(() -> "99.0".equals(pay.amount)));
        pay.findViewById(R.id.bt_commit).performClick();
        // The payment options live in payHelper's view.
        View payWays = pay.payHelper.getView();
        assertTrue(payWays.isShown());
        payWays.findViewById(R.id.payLayout).performClick();
        // No payment completes in tests: after the idle the user is still an experience WeiFen and
        // the options and screen stay open.
        AppHost.idle(1500);
        assertTrue(User.newItence().isExperienceWeifans());
        assertTrue(payWays.isShown());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void addAndDeleteReceivingAddress() throws Exception {
        Fresh.newUser("");
        UserinfoActivity info = profile();
        info.findViewById(R.id.receving_address_layout).performClick();
        // With no addresses saved, the manage screen opens the editor itself, so two activities
        // start in a row.
        ManageAddressActivity manage = (ManageAddressActivity) AppHost.next(2000);
        StoreAdressActivity edit = (StoreAdressActivity) AppHost.next(3000);
        ((EditText) edit.findViewById(R.id.edit_consignee)).setText("赵六");
        ((EditText) edit.findViewById(R.id.edit_phone_num)).setText("13911112222");
        ((EditText) edit.findViewById(R.id.edit_detail_address)).setText("人民路1号");
        // The region picker is a popup with one list per level.
        edit.findViewById(R.id.edit_adress).performClick();
        for (String level : new String[]{"Province", "City", "District"}) {
            // The short idle lets the popup show the next level's list.
            AppHost.idle(100);
            List<ListView> lists = new ArrayList<>();
            // Collects every ListView under the latest popup window's content.
            listViews(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), lists);
            // Keeps the list whose adapter class is named after the current level, such as
            // CityListAdapter on the second pass, and taps its first entry.
            lists.removeIf(l -> !l.getAdapter().getClass().getSimpleName().equals(level + "ListAdapter"));
            shadowOf(lists.get(0)).performItemClick(0);
        }
        String region = ((TextView) edit.findViewById(R.id.edit_adress)).getText().toString();
        // Only a loose check that some region text was filled in.
        assertTrue(region.length() > 4);
        ((TitleBar) edit.findViewById(R.id.titleBar)).getRightBtn().performClick();
        assertTrue(AppHost.waitFor(edit::isDestroyed)); // the host hands its result to the address list
        assertTrue(AppHost.waitFor(() -> AddressManager.newInstance().getAllAddresses().size() == 1));
        // The saved address holds the region text chosen.
        assertEquals(region, AddressManager.newInstance().getAllAddresses().get(0).address);

        ((TitleBar) manage.findViewById(R.id.manage_address_titlebar)).getRightBtn().performClick();
        ListView list = manage.findViewById(R.id.address_listview);
        // The listener is called directly for position 0, which opens the delete confirmation.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals(0, AddressManager.newInstance().getAllAddresses().size());
        // Fetched again so the empty result shows the delete reached the server, not just the
        // local list.
        AddressManager.newInstance().fetchAllAddresses("", 0);
        AppHost.idle(500);
        assertEquals(0, AddressManager.newInstance().getAllAddresses().size());
    }

    /**
     * Depth-first walk that adds every ListView; a ListView's own children are not searched
     * further.
     */
    private static void listViews(View view, List<ListView> out) {
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                listViews(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void couponsListed() throws Exception {
        // A seed user whose coupons include the one checked below.
        Fresh.login("13800000001");
        UserinfoActivity info = profile();
        info.findViewById(R.id.myCouponLayout).performClick();
        MyCouponActivity coupons = (MyCouponActivity) AppHost.next(2000);
        // Waits for the adapter, then reads the text of the whole list.
        assertTrue(AppHost.waitFor(() -> coupons.couponList.getRefreshableView().getAdapter() != null));
        assertTrue(AppHost.texts(coupons.couponList).toString().contains("满100减10"));
    }
}
