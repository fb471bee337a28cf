/*
 * Wraps another OkHttp request body so that it reports a chosen media type while passing its
 * length and bytes through unchanged.
 */
package com.aliyun.auiappserver;

import okio.BufferedSink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ContentTypeOverridingRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final MediaType contentType;

    public ContentTypeOverridingRequestBody(RequestBody delegate,MediaType contentType) {
        this.delegate = delegate;
        this.contentType = contentType;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }


    @Override
    public MediaType contentType() {
        // Returned as given, so a null contentType reports no type rather than the delegate's
        // type.
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
