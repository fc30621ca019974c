package com.telleria.common;

import com.xinyi.wjy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Message (string resource) for each error code: the client's own codes (-1 failed or
 * unexpected reply, -2 reply not readable, -3 request failed, -4 no data, 1001 goods expired)
 * and the server's.
 */
public class ErrorCodes {

	public static final Map<Integer, Integer> errorResIds = new HashMap<Integer, Integer>();

	static {
		errorResIds.put(-1, R.string.system_erorr);
		errorResIds.put(-2, R.string.json_exception_toast);
		errorResIds.put(-3, R.string.loading_network_fail_text);
		errorResIds.put(-4, R.string.data_empty);
		errorResIds.put(1001, R.string.expired);
		errorResIds.put(300001, R.string.login_pwd_wrong);
		errorResIds.put(300002, R.string.getMsg_code_wrong);
		errorResIds.put(300003, R.string.login_phone_format_wrong);
		errorResIds.put(300004, R.string.password_length_wrong);
		errorResIds.put(300005, R.string.nickname_length_wrong);
		errorResIds.put(300007, R.string.alreay_signin_error);
		errorResIds.put(300013, R.string.pay_set_first_note);
		errorResIds.put(300016, R.string.login_phone_bind_exist_text);
		errorResIds.put(300017, R.string.login_phone_register_exist_text);
		errorResIds.put(500012, R.string.goods_forbidden_warning);
	}

	/** The message for code; unknown codes give the general system error. */
	public static int getErrorStringResource(int code) {
		Integer resId = errorResIds.get(code);
		return resId != null ? resId : R.string.system_erorr;
	}
}
