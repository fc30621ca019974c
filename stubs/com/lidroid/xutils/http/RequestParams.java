// Stand-in for xUtils 2.x RequestParams: query-string and body parameters with their charset.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    final String charset;
    final List<String[]> queryParams = new ArrayList<String[]>();
    final List<String[]> bodyParams = new ArrayList<String[]>();
    /** {name, File or InputStream, file name, mime type}. */
    final List<Object[]> fileParams = new ArrayList<Object[]>();

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[] {name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] {name, value});
    }

    public void addBodyParameter(String key, File file, String mimeType) {
        fileParams.add(new Object[] {key, file, file.getName(), mimeType});
    }

    public void addBodyParameter(String key, InputStream stream, long length, String fileName, String mimeType) {
        // This stub ignores the length argument; xUtils passes it on to the stream's body part.
        fileParams.add(new Object[] {key, stream, fileName, mimeType});
    }
}
