package com.telleria.common;

/**
 * The backend's address. Every other server URL of the app is built on apiUrl. The host comes from
 * the system property "stub.host" (default 127.0.0.1); the backend listens on port 8360.
 */
public class AppConstants {

	/** Relative API paths such as "/v1/user/login" are appended to this. */
	public static final String apiUrl = "http://" + System.getProperty("stub.host", "127.0.0.1") + ":8360";
}
