/*
 * Holds one bank account shown for selection: account type, account number, holder name, an int
 * province code, bank name, a default-settlement flag and an id. All fields are private and
 * reached through getters and setters. It is Serializable, so the whole bean can be passed as one
 * value. A boolean display flag, isShowDot, starts false and changes only through setShowDot.
 */
package com.telleria.bean;

import java.io.Serializable;

/**
 * 选择银行卡信息(这个用用于展示)
 */
public class SelectBankBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int account_type;//账户类型

    private String bank_account;// 银行账号

    private String bank_account_name;// 账户名

    /**
     * Province is stored as an int code, not a name, so it reads 0 until set.
     */
    private int bank_open;// 银行所属省 code

    private String belong_bank;// 所属银行

    /**
     * Stored as a plain int; the setter does not restrict it to 0 or 1.
     */
    private int is_default_settlement;//是否是默认结算账户     0：否 1：是

    /**
     * A long id, unlike the int fields here; it reads 0 until set.
     */
    private long id;
    private boolean isShowDot = false;

    public int getAccount_type() {
        return account_type;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public int getBank_open() {
        return bank_open;
    }

    public String getBelong_bank() {
        return belong_bank;
    }

    public long getId() {
        return id;
    }


    public int getIs_default_settlement() {
        return is_default_settlement;
    }

    /**
     * Uses the JavaBeans boolean form isShowDot/setShowDot, so the property is exposed as showDot
     * rather than isShowDot.
     */
    public boolean isShowDot() {
        return isShowDot;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public void setBank_open(int bank_open) {
        this.bank_open = bank_open;
    }

    public void setBelong_bank(String belong_bank) {
        this.belong_bank = belong_bank;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_default_settlement(int is_default_settlement) {
        this.is_default_settlement = is_default_settlement;
    }

    public void setShowDot(boolean isShowDot) {
        this.isShowDot = isShowDot;
    }

}
