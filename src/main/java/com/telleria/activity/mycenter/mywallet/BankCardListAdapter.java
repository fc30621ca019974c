/*
 * Renders each SelectBankBean as a coloured card showing a bank logo, a name, a masked account and
 * a default marker, and turns the final row into an add-card entry. Both the card area and the add
 * area send their clicks to BankCardListActivity itself, which tells rows apart by the position
 * and bean tags set here. Logos, names and colours come from the activity's parallel arrays
 * bankIds, bankImageIds, bankNames and bankColors. The last slot of these arrays serves accounts
 * that are not bank cards.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.SelectBankBean;
import com.xinyi.wjy.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BankCardListAdapter extends CommonAdapter<SelectBankBean> {

    final BankCardListActivity activity;

    BankCardListAdapter(BankCardListActivity paramBankCardListActivity, Context context, List<SelectBankBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.activity = paramBankCardListActivity;
    }

    public void convert(ViewHolder holder, SelectBankBean item, int position) {
        RelativeLayout backLayout = (RelativeLayout) holder.getView(R.id.linear_back);
        RelativeLayout addLayout = (RelativeLayout) holder.getView(R.id.rela_add);
        ImageView bankImg = (ImageView) holder.getView(R.id.iv_bank);
        TextView defaultBankTx = (TextView) holder.getView(R.id.tv_default);
        TextView bankNameTx = (TextView) holder.getView(R.id.tv_bank_name);
        TextView cardNumTx = (TextView) holder.getView(R.id.tv_card_num);
        FrameLayout cardLayout = (FrameLayout) holder.getView(R.id.frame_card);

        // Listeners and tags are set on every bind, including the add row, so a recycled view
        // never keeps a stale position or bean.
        addLayout.setOnClickListener(this.activity);
        backLayout.setOnClickListener(this.activity);
        backLayout.setTag(R.id.tag_id_first, Integer.valueOf(position));
        backLayout.setTag(R.id.tag_id_second, item);
        // The last row is the "add card" entry
        if (position == this.activity.bankList.size() - 1) {
            cardLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        } else {
            cardLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);

            // account_type 1 is drawn as a bank card. Every other type uses the last entry of each
            // bank array and the masking below.
            int accountType = item.getAccount_type();
            String account = item.getBank_account();
            String accountInfo = "";
            if (accountType == 1) {
                // Keeps the last four characters, so "6222020012345678" shows as "****   5678". An
                // account of four characters or fewer is shown whole.
                if (account.length() > 4) {
                    accountInfo = account.substring(account.length() - 4, account.length());
                } else {
                    accountInfo = account;
                }
                cardNumTx.setText("****   " + accountInfo);
                int bankId = item.getBank_open();
                // This is a linear search on the bank_open id. With no match, the logo, name and
                // colour stay as the recycled view left them. mutate() gives this row its own
                // drawable, so recolouring one card leaves the shared background of other rows
                // unchanged.
                for (int i = 0; i < this.activity.bankIds.length; i++) {
                    if (this.activity.bankIds[i] == bankId) {
                        bankImg.setBackgroundResource(this.activity.bankImageIds[i]);
                        bankNameTx.setText(this.activity.bankNames[i]);
                        ((GradientDrawable) backLayout.getBackground().mutate()).setColor(Color.parseColor(this.activity.bankColors[i]));
                        break;
                    }
                }
            } else {
                bankImg.setBackgroundResource(this.activity.bankImageIds[(this.activity.bankImageIds.length - 1)]);
                bankNameTx.setText(this.activity.bankNames[(this.activity.bankNames.length - 1)]);
                ((GradientDrawable) backLayout.getBackground().mutate()).setColor(Color.parseColor(this.activity.bankColors[(this.activity.bankColors.length - 1)]));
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
                    cardNumTx.setText(accountInfo);
                } else if (account.length() > 2) {
                    // A non-matching account longer than two characters shows only its last two,
                    // so "13800001234" becomes "****34". With two characters or fewer, the text
                    // view keeps whatever it held before.
                    accountInfo = "****" +
                            account.substring(account.length() - 2, account.length());
                    cardNumTx.setText(accountInfo);
                }
            }
            // Only is_default_settlement 1 shows the default marker. Any other value hides it.
            if (item.getIs_default_settlement() == 1) {
                defaultBankTx.setVisibility(View.VISIBLE);
            } else {
                defaultBankTx.setVisibility(View.GONE);
            }
        }
    }
}
