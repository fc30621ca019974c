/*
 * Builds share links by appending the current user's invite code to the share base URL, which is
 * read from AppConfig once when the class loads.
 */
package com.telleria.social;

import com.telleria.bean.User;
import com.telleria.common.AppConfig;

public class ShareUrls {

	public static final String shareUrl = AppConfig.getShareUrl();

	public static final String getRedirectUrlWithInviteCode() {
		return shareUrl + User.newItence().inviteCode;
	}

}
