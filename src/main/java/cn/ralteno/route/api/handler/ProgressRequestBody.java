/*
 * Wraps another OkHttp request body so that, as it is written, each chunk reports the bytes
 * written so far and the total length to a ProgressListener. Length and content type are read
 * straight from the wrapped body.
 */
package cn.ralteno.route.api.handler;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * ================================================
 * 实现上传进度监听
 * <p>
 *     1. 继承{@link RequestBody}，复写里面的方法
 *     2. 将上传的RequestBody 替换为 包装过的RequestBody
 *     3. 以上两步做好之后，就可以对上传进度进行监听了
 * </p>
 */
public final class ProgressRequestBody<T> extends RequestBody {

    private RequestBody body;
    private ProgressListener<T> listener;

    // 设置缓存所需的对象
    private BufferedSink sink;


    public ProgressRequestBody(RequestBody body, ProgressListener<T> listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // 设置缓存
        this.sink = Okio.buffer(wrapSink(sink));
        body.writeTo(this.sink);
        // The flush pushes bytes still held in the buffered wrapper through the counting sink, so
        // the last progress call fires before writeTo returns.
        this.sink.flush();
    }

    private Sink wrapSink(Sink sink) {
        ForwardingSink callSink = new ForwardingSink(sink) {
            // The counters belong to the sink created for one writeTo call, so a repeated write
            // counts again from zero.
            long bytesWritten = 0;
            long totalBytes = 0;
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                // The total is read on the first chunk: for example, a 10000-byte body arriving as
                // 8192 and then 1808 bytes reports (10000, 8192) and then (10000, 10000).
                if(totalBytes == 0){
                    totalBytes = contentLength();
                }

                bytesWritten += byteCount;
                listener.onProgress(totalBytes, bytesWritten);
            }
        };
        return callSink;
    }
}
