/*
 * Downloads a URL to a local file with OkHttp and reports progress while the bytes arrive.
 * downLoadFile adds a network interceptor to a clone of HttpUtils.client; the interceptor swaps
 * each response body for a ProgressResponseBody, and the call is then enqueued. The callback
 * copies the body into filePath plus ".cache" and renames that file to filePath when the copy
 * ends. Each read through the wrapped body calls ProgressListener.update with the running total,
 * and every failure goes to ProgressListener.onFailure. Because the call is enqueued, both
 * listener methods run on OkHttp's background thread, not on the caller's thread.
 */
package com.braravex.breathe.utils;

import android.content.Context;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class FileDownloader {
    /**
     * 上下文
     */
    private Context context;

    /**
     * *
     * @param context  上下文
     */
    public FileDownloader(Context context) {
        this.context = context;
    }
    
    /**
     * 下载文件到指定路径
     * @param url 文件地址
     * @param filePath 保存地址
     * @param listener 进度回调
     */
    public void downLoadFile(final String url, 
    						 final String filePath, 
    						 final ProgressListener listener) throws IOException {
    	  // Add interceptor to a copy of the shared client, so it wraps this call's response only.
    	  final OkHttpClient client = HttpUtils.client.clone();
    	  // A network interceptor wraps the body before the callback sees it, so the bytes that
    	  // onResponse reads are the ones that get counted.
    	  client.networkInterceptors().add(new Interceptor() {
			@Override
			public Response intercept(Interceptor.Chain chain) throws IOException {
				Response originalResponse = chain.proceed(chain.request());
		        return originalResponse.newBuilder()
		                .body(new ProgressResponseBody(originalResponse.body(), listener, filePath))
		                .build();
		    }
    	  });
    	  
    	// Create a request.
    	Request request = new Request.Builder()
									.url(url)
									.build();
    	// Download file.
  		client.newCall(request).enqueue(new Callback() {
  		      @Override
  		      public void onFailure(Request request, IOException e) {
  		        System.out.println("failure:" + e.getMessage());
  		        // The catch block in onResponse also calls this method, so network errors and
  		        // errors in saving the file reach the listener in the same way.
  		        listener.onFailure(filePath, e);
  		      }

  		      @Override
  		      public void onResponse(Response response) throws IOException {
  		    	// An error status, a read or write error and a failed rename go to onFailure; the
  		    	// error body is not saved.
  		    	try {
  		    		// Closing the body before the throw frees the connection, because the error
  		    		// body is never read.
  		    		if (!response.isSuccessful()) {
  		    			response.body().close();
  		    			throw new IOException("Unexpected code " + response);
  		    		}
  		    		byte[] buf = new byte[2048];
  		    		InputStream inputStream = response.body().byteStream();
  		    		// The data goes to a sibling file first, so filePath only appears once the
  		    		// copy is complete; "a.apk" downloads as "a.apk.cache".
  		    		File tempFile = new File(filePath + ".cache");
  		    		FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
  		    		
  		    		try {
  		    			int len = 0;
  		    			// Each read pulls from the wrapped source, so the listener gets an update
  		    			// per read, including a last update with done set to true when the stream
  		    			// ends.
  		    			while ((len = inputStream.read(buf)) != -1)
  		    				fileOutputStream.write(buf, 0, len);
  		    			
  		    			fileOutputStream.flush();
  		    		} finally {
  		    			// Both streams close even if a write fails; the exception still reaches
  		    			// the catch below.
  		    			fileOutputStream.close();
  		    			inputStream.close();
  		    		}
  		    		// renameTo reports failure by returning false, so the failure is wrapped in a
  		    		// RenameException to join the IOException path.
  		    		if (!tempFile.renameTo(new File(filePath)))
  		    			throw new FileUtils.RenameException(tempFile.getAbsolutePath());
  		    	} catch (IOException e) {
  		    		onFailure(response.request(), e);
  		    	}
  		      }
  		    });
  		
  		
    }

    /**
     * The type and the length come from the real body; only the source is wrapped, so that reads
     * can be counted.
     */
    private class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;

        private final ProgressListener progressListener;

        /**
         * The source is built once and then reused, so every caller of source() shares one byte
         * counter.
         */
        private BufferedSource source;
        
        private String filePath;

        /**
         * *
         * @param responseBody 真实回调
         * @param progressListener 进度
         * @param filePath 文件路径
         */
        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener, String filePath) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
            this.filePath = filePath;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() throws IOException {
            if (source == null) {
                source = Okio.buffer(wrapSource(responseBody.source()));
            }
            return source;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At the end of the stream read returns -1, which adds nothing, so the total
                    // stays at the final count.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength can be -1 when the length is unknown. If reads return 2048 and
                    // then 952 bytes, the updates are 2048, 3000, and then 3000 with done set to
                    // true.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1, filePath);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * *
     * 带进度的回调
     */
    public interface ProgressListener {

        /**
         * *
         * @param bytesRead 当前的位置
         * @param contentLength 文件长度
         * @param done 是否下载完成
         * @param filePath 文件路径
         */
        void update(long bytesRead, long contentLength, boolean done, String filePath);

        /**
         * *
         * 下载失败: 网络错误, 错误的响应码, 读写错误或改名失败
         * @param filePath 文件路径
         * @param e 失败原因
         */
        void onFailure(String filePath, IOException e);
    }
}
