/*
 * Renders each SelectBankBean as a selectable row for SelectBankActivity, showing a logo, a bank
 * name, a masked account and a selection dot. Bank accounts show the last four characters after a
 * fixed Chinese prefix, and the bank is found through the activity's parallel bankIds,
 * bankImageIds and bankNames arrays. Other account types use the last entry of these arrays, and
 * their account text is masked.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.SelectBankBean;
import com.xinyi.wjy.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SelectBankAdapter extends CommonAdapter<SelectBankBean> {

    final SelectBankActivity activity;

    SelectBankAdapter(SelectBankActivity paramSelectBankActivity, Context context, List<SelectBankBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.activity = paramSelectBankActivity;
    }

    public void convert(ViewHolder holder, SelectBankBean item, int position) {
        ImageView dotImg = (ImageView) holder.getView(R.id.iv_dot_select);
        ImageView bankImg = (ImageView) holder.getView(R.id.iv_bank);
        TextView lastNumberTx = (TextView) holder.getView(R.id.tv_last_card);
        TextView bankNameTx = (TextView) holder.getView(R.id.tv_bank_name);
        String account = item.getBank_account();
        String accountInfo = "";
        // account_type 1 means a bank card. For example, "6222020012345678" shows its last four
        // characters as "5678", and an account of four characters or fewer is shown whole.
        if (item.getAccount_type() == 1) {
            if (account.length() > 4) {
                accountInfo = account.substring(account.length() - 4, account.length());
            } else {
                accountInfo = account;
            }
            lastNumberTx.setText("尾号   " + accountInfo);
            int bankId = item.getBank_open();
            // This is a linear search on the bank_open id. With no match, the logo and name stay
            // as the recycled row left them.
            for (int i = 0; i < this.activity.bankIds.length; i++) {
                if (this.activity.bankIds[i] == bankId) {
                    bankImg.setBackgroundResource(this.activity.bankImageIds[i]);
                    bankNameTx.setText(this.activity.bankNames[i]);
                    break;
                }
            }

        } else {
            bankImg.setBackgroundResource(this.activity.bankImageIds[(this.activity.bankImageIds.length - 1)]);
            bankNameTx.setText(this.activity.bankNames[(this.activity.bankNames.length - 1)]);
            // Mask the account: e-mail addresses keep their domain, others show only the last two characters
            Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
            Matcher m = p.matcher(account);
            if (m.matches()) {
                if (account.length() > 11) {
                    accountInfo = account.substring(0, 3) + "****@" +
                            account.split("@")[1];
                } else {
                    accountInfo = account;
                }
                lastNumberTx.setText(accountInfo);
            } else if (account.length() > 2) {
                // A non-matching account longer than two characters shows only its last two, for
                // example "****34". With two characters or fewer, the text view keeps its previous
                // text.
                accountInfo = "****" +
                        account.substring(account.length() - 2, account.length());
                lastNumberTx.setText(accountInfo);
            }
        }
        // The dot follows the bean's showDot flag, which SelectBankItemClickListener sets.
        // INVISIBLE keeps the row's layout width fixed.
        if (item.isShowDot()) {
            dotImg.setVisibility(View.VISIBLE);
        } else {
            dotImg.setVisibility(View.INVISIBLE);
        }
    }
}
