// Stand-in for xUtils 2.x HttpRequest: only its nested method enum is used.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    public enum HttpMethod { GET, POST }

    private HttpRequest() {}
}
