/*
 * Drives the wallet screens end to end under Robolectric. Each test registers or logs in through
 * User and AppHost, starts a screen, presses its views and number keyboard, and follows each
 * launched activity with next() until it returns to its caller. For the whole class, System.out is
 * teed into a buffer so smsCode() can read six-digit codes from the printed SMS lines. setUp
 * starts the servers and resets the WalletHome and WalletDetail singletons before every test. Most
 * tests share account 13800000042 with pay password 123456, so the reset test uses 13800000047 and
 * leaves that shared password unchanged.
 */
package com.telleria.activity.mycenter.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telleria.activity.FundsWebActivity;
import com.telleria.activity.MainActivity;
import com.telleria.activity.MyApplication;
import com.telleria.activity.mycenter.SettingNewActivity;
import com.telleria.api.DepotApi;
import com.telleria.bean.User;
import com.telleria.bean.wallet.WalletDetail;
import com.telleria.bean.wallet.WalletHome;
import com.telleria.widget.TitleBar;
import com.xinyi.wjy.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testsupport.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its details, withdrawals, the jiezi exchange, withdrawal accounts and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** The stand-in prints each SMS code it sends; the tests read it back as the user reads the phone. */
    private static final StringBuffer printed = new StringBuffer();
    /**
     * The real System.out, kept so output still reaches the console and can be put back after the
     * class.
     */
    private static PrintStream console;

    /**
     * Runs once, before any test can send an SMS. The autoflushing tee passes every byte on to the
     * real console and also appends it to printed.
     */
    @BeforeClass
    public static void readConsole() {
        console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                // A single byte widens to one char, the same mapping the ISO-8859-1 decode below
                // gives, so text reads the same whichever write path carried it.
                console.write(b);
                printed.append((char) b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                // ISO-8859-1 turns each byte into exactly one char, so the ASCII words and digits
                // of an SMS line land intact in printed.
                printed.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
            }
        }, true));
    }

    /**
     * Puts the real stream back so later test classes in the same JVM stop writing into this
     * buffer.
     */
    @AfterClass
    public static void restoreConsole() {
        System.setOut(console);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any login or API call the test makes.
        AppHost.startServers();
        // The wallet singletons outlive each test's activities: start every test with fresh ones.
        AppHost.resetSingletons(WalletHome.class, WalletDetail.class);
    }

    /**
     * Polls printed for a line like "SMS to 13812345678 x: 482913" and returns 482913. It then
     * empties the buffer, so the next call cannot match an older code.
     */
    private static String smsCode(String mobile) throws InterruptedException {
        Pattern sms = Pattern.compile("SMS to " + mobile + " .*?: (\\d{6})");
        // A one-slot array, because the lambda may only capture effectively final locals yet must
        // hand the code back.
        String[] code = new String[1];
        assertTrue("no SMS to " + mobile, AppHost.waitFor(() -> {
            Matcher m = sms.matcher(printed);
            // Walks every match, so the last code sent to this number wins when several are
            // buffered.
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        }));
        printed.setLength(0);
        return code[0];
    }

    /** Registers and logs in a new user through User, as the registration screen does. */
    private static String newUser() throws InterruptedException {
        // Eight digits from the clock, zero padded. A nanoTime of 123456789012345 gives
        // 123456789012 microseconds, then 56789012 after the modulo, so the mobile is 13756789012.
        String mobile = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        User.newItence().getRegisterCode(mobile);
        User.newItence().register(mobile, "abc123", smsCode(mobile), "");
        // Waits until User reports a login for this exact mobile, not just any earlier session.
        assertTrue(AppHost.waitFor(() -> User.isLogin() && mobile.equals(User.newItence().getMobile())));
        return mobile;
    }

    /** Types on the screen's number keyboard: digits, and '<' for the delete key. */
    private static void type(Activity screen, String keys) throws InterruptedException {
        AppHost.idle(100);
        ViewGroup board = screen.findViewById(R.id.customKeyBoard);
        for (char c : keys.toCharArray()) {
            // Digits 1 to 9 are keyboard children 0 to 8, '0' is child 10 and '<' is child 11. For
            // example, '5' presses child 4.
            View key = board.getChildAt(c == '<' ? 11 : c == '0' ? 10 : c - '1').findViewById(R.id.keyboard_parent);
            long t = SystemClock.uptimeMillis();
            // Sends the DOWN and UP pair that a tap produces, at (1, 1) inside the key, instead of
            // calling performClick.
            key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    private static Activity next(Class<? extends Activity> expected) throws InterruptedException {
        Activity next = AppHost.next(5000);
        // Maps a missing activity to null, so a timeout fails as a class mismatch rather than a
        // NullPointerException.
        assertEquals(expected, next == null ? null : next.getClass());
        return next;
    }

    /** Back from a finished screen to its caller, which the host hands the result to, as the system does. */
    private static void returnTo(Activity caller, Activity done) throws InterruptedException {
        // The finished screen must be destroyed, not merely finishing, before its result counts as
        // delivered. The caller must still be alive to receive it.
        assertTrue(AppHost.waitFor(done::isDestroyed));
        assertFalse(caller.isFinishing());
    }

    /** The pay-password check the caller opened, answered with the password. */
    private static void payPassword(Activity caller, String password) throws InterruptedException {
        // The caller must have opened InputPayPassActivity as its very next screen. The six typed
        // digits complete it, and it closes back to the caller.
        Activity check = next(InputPayPassActivity.class);
        type(check, password);
        returnTo(caller, check);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in and waits for the reply's token (User stays logged in from earlier tests). */
    private static void login(String mobile) throws InterruptedException {
        // The token is cleared first so the wait below sees the token from this login, not a stale
        // one.
        MyApplication.instance.setUser_token("");
        AppHost.login(mobile, "123456");
        assertTrue(AppHost.waitFor(() -> MyApplication.instance.getUser_token().length() > 0));
    }

    private static MyWalletActivity wallet() throws InterruptedException {
        // Returns only once the balance tab shows text, i.e. after the wallet data has loaded.
        MyWalletActivity wallet = (MyWalletActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertTrue(AppHost.waitFor(() -> text(wallet, R.id.tv_tab_balance).length() > 0));
        return wallet;
    }

    /** The first row of a detail list as the user sees it. */
    private static String firstDetail(Activity details) throws InterruptedException {
        ListView list = details.findViewById(R.id.listView_detail);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // Builds row 0 straight from the adapter with no convertView, so it can be read whether or
        // not the list has been laid out.
        View row = list.getAdapter().getView(0, null, list);
        // Joins the row's first and third texts, e.g. "提现中 -1.00".
        return AppHost.texts(row).get(0) + " " + AppHost.texts(row).get(2);
    }

    @Test
    public void newUserSetsPayPasswordThenOpensWallet() throws Exception {
        String mobile = newUser();
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.mywallet_layout).performClick();

        // A fresh user without a pay password is sent to an SMS check instead of the wallet.
        Activity check = next(GetMsgCheckAcitivy.class);
        check.findViewById(R.id.bt_getcode).performClick();
        String code = smsCode(mobile);
        ((EditText) check.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((TitleBar) check.findViewById(R.id.titleBar)).getRightBtn().performClick();
        // The submitted code is chosen to differ from the real one (111111 if the real code is
        // 000000, else 000000). The wrong-code toast must appear before the real code is accepted.
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) check.findViewById(R.id.et_code)).setText(code);
        ((TitleBar) check.findViewById(R.id.titleBar)).getRightBtn().performClick();

        // The first entry screen takes the new password. The second, opened with pay_pass_type 3,
        // asks for it again to confirm.
        type(next(InputPayPassActivity.class), "135790");
        Activity confirm = next(InputPayPassActivity.class);
        assertEquals(3, confirm.getIntent().getIntExtra("pay_pass_type", 0));
        type(confirm, "135790");
        assertTrue(AppHost.waitFor(confirm::isFinishing));

        // With a pay password set, the same tap opens the wallet directly, showing a new user's
        // zero balance as ¥0.0.
        main.findViewById(R.id.mywallet_layout).performClick();
        Activity wallet = next(MyWalletActivity.class);
        assertTrue(AppHost.waitFor(() -> text(wallet, R.id.tv_tab_balance).equals("¥0.0")));
    }

    @Test
    public void withdrawBalanceToDefaultCardAndSeeItInDetails() throws Exception {
        login("13800000042");
        MyWalletActivity wallet = wallet();
        // Read after wallet() has loaded the singleton, so the balance expected after withdrawing
        // 1 can be computed.
        double before = WalletHome.newInstance().getMoney();
        wallet.findViewById(R.id.btn_withdraw_deposit).performClick();

        Activity withdraw = next(BalanceComeTrueActivity.class);
        // The account's card ending 3344 is preselected as the payout card.
        assertTrue(AppHost.waitFor(() -> text(withdraw, R.id.tv_select_card).equals("招商银行(3344)")));
        withdraw.findViewById(R.id.rela_select_bank).performClick();
        Activity pick = next(SelectBankActivity.class);
        ListView cards = pick.findViewById(R.id.listivew_bank);
        // This account has exactly one card. Picking it closes the picker back to the withdrawal
        // screen.
        assertTrue(AppHost.waitFor(() -> cards.getAdapter().getCount() == 1));
        shadowOf(cards).performItemClick(0);
        returnTo(withdraw, pick);

        // 99999 exceeds the withdrawable balance, and the hint line reports this at once.
        type(withdraw, "99999");
        assertTrue(text(withdraw, R.id.tv_allremain).startsWith("输入金额超过可提现余额"));
        // Five deletes clear the five digits, then "1" leaves an amount of 1.
        type(withdraw, "<<<<<1");
        withdraw.findViewById(R.id.btn_commit).performClick();
        payPassword(withdraw, "123456");
        assertTrue(AppHost.waitFor(withdraw::isFinishing));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // String concatenation of a double: a balance of 100.0 must show as ¥99.0.
        assertTrue(AppHost.waitFor(() -> text(wallet, R.id.tv_tab_balance).equals("¥" + (before - 1))));

        wallet.findViewById(R.id.tv_type_detail).performClick();
        // The newest balance detail is the pending withdrawal of 1.00.
        assertEquals("提现中 -1.00", firstDetail(next(BalanceDetailActivity.class)));
    }

    @Test
    public void exchangeJieziForWeiyuan() throws Exception {
        login("13800000042");
        MyWalletActivity wallet = wallet();
        long jiezi = WalletHome.newInstance().getJiezi();
        double weiyuan = WalletHome.newInstance().getWeiyuan();
        // The first child of pager_tabs holds the tab views. The third tab shows jiezi as a bare
        // number, without the ¥ sign.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) wallet.findViewById(R.id.pager_tabs)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        assertEquals(String.valueOf(jiezi), text(wallet, R.id.tv_tab_balance));
        wallet.findViewById(R.id.btn_handler).performClick();

        Activity exchange = next(WeiYuanComeTrueActivity.class);
        // 760 jiezi buy one weiyuan, so the limit is jiezi / 760 in integer division. For example,
        // 5000 jiezi allow 6.
        assertEquals("可兑换微元 " + jiezi / 760, text(exchange, R.id.tv_allremain));
        // For this account, a single 9 already goes past that limit.
        type(exchange, "9");
        assertEquals("超出可兑换数量，最多可兑换 " + jiezi / 760, text(exchange, R.id.tv_allremain));
        // Deleting the 9 and typing 1 exchanges one weiyuan. Jiezi must drop by 760, e.g. 5000 to
        // 4240, and weiyuan must rise by 1.
        type(exchange, "<1");
        exchange.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppHost.waitFor(exchange::isFinishing));
        assertTrue(AppHost.waitFor(() -> text(wallet, R.id.tv_tab_balance).equals(String.valueOf(jiezi - 760))));
        assertEquals(weiyuan + 1, WalletHome.newInstance().getWeiyuan(), 0.001);

        wallet.findViewById(R.id.tv_type_detail).performClick();
        assertEquals("兑换微元 -760", firstDetail(next(BalanceDetailActivity.class)));
    }

    @Test
    public void addMakeDefaultAndRemoveAnAccount() throws Exception {
        login("13800000042");
        // From the wallet's default tab, the handler button opens the account list. It starts with
        // two rows, and the second holds the add button.
        wallet().findViewById(R.id.btn_handler).performClick();
        BankCardListActivity list = (BankCardListActivity) next(BankCardListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() == 2));
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.rela_add).performClick();

        Activity add = next(AddAccountActivity.class);
        add.findViewById(R.id.rela_select_bank).performClick();
        Activity banks = next(AddBankSelectBankActivity.class);
        ListView bankRows = banks.findViewById(R.id.listivew_bank);
        // The bank picker lists eight banks. Row 1 must be the one the form then shows.
        assertEquals(8, bankRows.getAdapter().getCount());
        shadowOf(bankRows).performItemClick(1);
        returnTo(add, banks);
        assertEquals("中国建设银行", text(add, R.id.tv_bank));
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_account)).setText("6225880100223344");
        // This account number is already on the user's list. After the pay password, the first
        // submit is refused with the already-added toast and the form stays open.
        add.findViewById(R.id.btn_commit).performClick();
        payPassword(add, "123456");
        assertTrue(AppHost.waitFor(() -> "该账户已添加".equals(ShadowToast.getTextOfLatestToast())));
        // A 16-digit number unique to this run: 6217 plus twelve zero-padded digits of nanoTime.
        String number = "6217" + String.format("%012d", System.nanoTime() % 1000000000000L);
        ((EditText) add.findViewById(R.id.et_account)).setText(number);
        add.findViewById(R.id.btn_commit).performClick();
        payPassword(add, "123456");
        // Destruction of the add screen means the list has resumed and begun reloading, which the
        // next wait depends on.
        assertTrue(AppHost.waitFor(add::isDestroyed)); // back on the list, which reloads as it resumes
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getCount() == 3));
        View added = rows.getAdapter().getView(1, null, rows);
        // Rows mask all but the last four digits. substring(12) of the 16 digits gives those four.
        assertEquals("****   " + number.substring(12), text(added, R.id.tv_card_num));
        // The row's back area opens a popup of account actions. Its default radio makes the new
        // account, at index 1, the default settlement account.
        added.findViewById(R.id.linear_back).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.radio_bank_default).performClick();
        assertTrue(AppHost.waitFor(() -> list.bankList.size() == 3 && list.bankList.get(1).getIs_default_settlement() == 1));

        // The row view is rebuilt from the adapter, since the earlier one predates the reload. The
        // popup's commit button and the dialog's positive button then remove the account.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.linear_back).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_commit).performClick();
        ((android.app.AlertDialog) AppHost.dialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Two accounts remain, and the one at index 0 is the default again.
        assertTrue(AppHost.waitFor(() -> list.bankList.size() == 2 && list.bankList.get(0).getIs_default_settlement() == 1));
    }

    @Test
    public void resetPayPasswordFromSettings() throws Exception {
        login("13800000047");
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingNewActivity.class));
        settings.findViewById(R.id.rl4).performClick();
        Activity reset = next(PayPassResetActivity.class);
        reset.findViewById(R.id.rl1).performClick();
        // A wrong old password closes the entry screen with the wrong-password toast.
        Activity old = next(InputPayPassActivity.class);
        type(old, "111111");
        assertTrue(AppHost.waitFor(old::isFinishing));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        reset.findViewById(R.id.rl1).performClick();
        // Old password 123456 passes. Then 246810 is typed as the new one and confirmed on a third
        // screen.
        type(next(InputPayPassActivity.class), "123456");
        type(next(InputPayPassActivity.class), "246810");
        Activity confirm = next(InputPayPassActivity.class);
        type(confirm, "246810");
        assertTrue(AppHost.waitFor(confirm::isFinishing));

        // A standalone check in pay_pass_type 1 mode must accept the new password and return
        // isSuccess in its result intent.
        Activity check = AppHost.start(new Intent(reset, InputPayPassActivity.class).putExtra("pay_pass_type", 1));
        type(check, "246810");
        assertTrue(AppHost.waitFor(check::isFinishing));
        assertTrue(shadowOf(check).getResultIntent().getBooleanExtra("isSuccess", false));
    }

    @Test
    public void myFundsPageShowsTheUsersFunds() throws Exception {
        login("13800000042");
        Activity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.myfunds_layout).performClick();
        WebView web = next(FundsWebActivity.class).findViewById(R.id.webView);
        // The web screen loads the funds URL with the current token appended. The test then
        // fetches that URL itself and checks the page shows a balance.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(FundsWebActivity.fundAuthUrl + MyApplication.instance.getUser_token(), url);
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("余额 ¥"));
    }

    /** The deduction list and an order's deduction go through WalletHome and ApiRequest. */
    @Test
    public void balanceDeductionLowersWhatAnOrderStillCosts() throws Exception {
        login("13800000042");
        Map<String, Object> order = new HashMap<>();
        order.put("orders", "[{\"goods_id\":101,\"sku_id\":1011,\"goods_num\":1,\"contact_name\":\"赵六\",\"address\":\"北京市东城区\","
                + "\"area_id\":\"110101\",\"mobile\":\"13800000042\"}]");
        // The new order's id comes from the data object of the create reply.
        String orderId = AppHost.call(cb -> DepotApi.fastCreateOrder(order, cb)).getJSONObject("data").getString("order_id");

        // Slot 0 holds the params of the latest deduction event and slot 1 those of the validation
        // event. The observers write them, and waitFor polls them.
        Object[][] events = new Object[2][];
        WalletHome.newInstance().addObserver(WalletHome.PAY_DEDUCTIOIN_ENVENT, this, (event, params) -> events[0] = params);
        WalletHome.newInstance().addObserver(WalletHome.PAY_DEDUCTIOIN_VALITATE_ENVENT, this, (event, params) -> events[1] = params);
        WalletHome.newInstance().payDeduction();
        assertTrue(AppHost.waitFor(() -> events[0] != null));
        double fund = (Double) events[0][1];
        // Asks to deduct 5 from the new order. The reply Bundle must show a discount of 5 and
        // total_fee equal to total_price minus 5.
        WalletHome.newInstance().payDeductionValitate(orderId, 5, 0, 0);
        assertTrue(AppHost.waitFor(() -> events[1] != null));
        Bundle result = (Bundle) events[1][0];
        assertEquals(5, result.getDouble("discount"), 0.001);
        assertEquals(result.getDouble("total_price") - 5, result.getDouble("total_fee"), 0.001);
        // Cleared so the wait below sees only the reply to the second request.
        events[0] = null;
        WalletHome.newInstance().payDeduction();
        assertTrue(AppHost.waitFor(() -> events[0] != null));
        // The 5 used on the order has left the fund: 20.0 before means 15.0 now.
        assertEquals(fund - 5, (Double) events[0][1], 0.001);
    }
}
