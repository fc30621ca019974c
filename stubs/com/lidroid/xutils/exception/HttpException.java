// Stand-in for xUtils 2.x HttpException: an HTTP status (or 0 for I/O errors) plus a message.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
