/*
 * Runs blocking HTTP requests and returns each outcome as a NetResponse. The JSON, gzip and form
 * methods open a connection through ConnectionHelper and read the body only on HTTP 200. They
 * store the HTTP code and reason phrase, then pass the result to HttpUrlProtocol.unpackResponse
 * for the app status codes. The download and buffer methods skip that step: they set
 * Return_Success themselves once the stream is fully read and otherwise return the default
 * failure. Each request method logs exceptions instead of throwing and disconnects in a finally
 * block.
 */
package com.garrilia.baselib.net;

import com.garrilia.baselib.util.Logger;
import com.garrilia.baselib.util.Stream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

/**
 * 代表网络访问的模块
 */
public class NetworkAccess {

    /* 获取HttpUrlConnection返回的数据 */
    private static String fetchHttpResponse(HttpURLConnection urlConn) {
        // Decompresses when Content-Encoding contains "gzip" in any letter case, such as "GZIP".
        // Any exception is logged and yields null instead of a body.
        String result = null;
        try {
            InputStream in = urlConn.getInputStream();

            if (urlConn.getContentEncoding() != null && !urlConn.getContentEncoding().isEmpty()
                && urlConn.getContentEncoding().toLowerCase().indexOf("gzip") >= 0) {
                Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("即将进行gzip解压缩数据"));
                GZIPInputStream gzipStream = new GZIPInputStream(in);
                result = Stream.convertStreamToString(gzipStream);
                gzipStream.close();
            } else {
                result = Stream.convertStreamToString(in);
            }
            in.close();

        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error,
                    new Logger.StackTraceAnchor("获取数据异常"));
        }

        return result;
    }

    /* 通过HttpUrlConnection发起请求 */
    private static NetResponse doHttpRequest(String url, String data, boolean isClientSvc, boolean isGZip) {
        // Starts at 90001, so a generic exception, which leaves the status unchanged, is unpacked
        // into 90004.
        NetResponse resp = new NetResponse();
        HttpURLConnection urlConn = null;
        try {
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("url: %s <- request: %s", url, data));
            // isGZip selects the compression type passed to ConnectionHelper, and isClientSvc is
            // forwarded to choose signed headers or the token.
            urlConn = ConnectionHelper.openHttpURLConnection(url, data,
                    (isGZip ? ConnectionHelper.RequestZipType.gzip
                        : ConnectionHelper.RequestZipType.unzip), isClientSvc);
            // getResponseCode completes the request before any reading; non-200 responses get an
            // empty body and their stream is not read.
            String base64Result = (HttpURLConnection.HTTP_OK == urlConn.getResponseCode())
                    ? fetchHttpResponse(urlConn) : "";
            // Holds the HTTP code and reason phrase only until unpackResponse switches on the code
            // and overwrites both.
            resp.setWithData(base64Result, urlConn.getResponseCode(), urlConn.getResponseMessage());
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("url: %s -> response: %s/%s",
                    url, resp.getStatusDesc(), resp.getDataBody()));
        } catch (NullPointerException e) {
            // A NullPointerException while connecting is recorded as HTTP 400, which
            // unpackResponse reports as 90004.
            resp.setStatus(HttpURLConnection.HTTP_BAD_REQUEST, null);
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor("connect with illegal argument"));
        } catch (SocketTimeoutException e) {
            // Recorded as HTTP 408 so unpacking yields 90003.
            resp.setStatus(HttpURLConnection.HTTP_CLIENT_TIMEOUT, null);
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

        return HttpUrlProtocol.unpackResponse(resp);
    }

    /* 返回鉴权后的数据，请求头带签名 */
    public static NetResponse httpRequestAuth(String url, String data) {
        return doHttpRequest(url, data, true, false);
    }

    /* 请求头带token发起请求 */
    public static NetResponse httpRequest(String url, String data) {
        return doHttpRequest(url, data, false, false);
    }

    /* 返回gzip的请求数据 */
    public static NetResponse httpRequestByGZip(String url, String data) {
        // Token auth with gzip compression requested.
        return doHttpRequest(url, data, false, true);
    }


    /* 返回表单处理过的数据 */
    public static NetResponse httpRequestByForm(String url, HashMap<String, String> params, File file, boolean isGzip) {
        HttpURLConnection urlConn = null;
        NetResponse resp = new NetResponse();

        try {
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("url: %s <- request: %s/%s",
                    url, params, file));
            // Status handling below mirrors doHttpRequest: a NullPointerException becomes 400 and
            // then 90004, and a timeout becomes 408 and then 90003.
            urlConn = ConnectionHelper.openHttpURLFormConnection(url, params, file,
                    (isGzip ? ConnectionHelper.RequestZipType.gzip
                            : ConnectionHelper.RequestZipType.unzip));

            String result = (HttpURLConnection.HTTP_OK == urlConn.getResponseCode())
                    ? fetchHttpResponse(urlConn) : "";
            resp.setWithData(result, urlConn.getResponseCode(),
                    urlConn.getResponseMessage());

            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("url: %s -> response: %s/%s",
                    url, resp.getStatusDesc(), resp.getDataBody()));
        } catch (NullPointerException e) {
            resp.setStatus(HttpURLConnection.HTTP_BAD_REQUEST, null);
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor("connect with illegal argument"));
        } catch (SocketTimeoutException e) {
            resp.setStatus(HttpURLConnection.HTTP_CLIENT_TIMEOUT, null);
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return HttpUrlProtocol.unpackResponse(resp);
    }


    /* 返回上传文件后的数据 */
    public static NetResponse uploadFilesByForm(String url, HashMap<String, String> textFormData, File[] files, boolean isGzip) {
        HttpURLConnection urlConn = null;
        NetResponse netResponse = new NetResponse();

        try {
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("url: %s <- request: %s/%s",
                    url, textFormData, files));
            // With a null or empty files array no connection is opened. urlConn then stays null,
            // so the getResponseCode call below throws a NullPointerException. The catch turns it
            // into HTTP 400, and unpacking makes that 90004.
            if (null != files && files.length > 0) {
                urlConn = ConnectionHelper.openHttpURLFormConnection(url, textFormData, files,
                        (isGzip ? ConnectionHelper.RequestZipType.gzip
                                : ConnectionHelper.RequestZipType.unzip));
            }

            String result = (HttpURLConnection.HTTP_OK == urlConn.getResponseCode())
                    ? fetchHttpResponse(urlConn) : "";
            netResponse.setWithData(result, urlConn.getResponseCode(),
                    urlConn.getResponseMessage());

            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("url: %s -> response: %s/%s",
                    url, netResponse.getStatusDesc(), netResponse.getDataBody()));
        } catch (NullPointerException e) {
            netResponse.setStatus(HttpURLConnection.HTTP_BAD_REQUEST, null);
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor("connect with illegal argument"));
        } catch (SocketTimeoutException e) {
            netResponse.setStatus(HttpURLConnection.HTTP_CLIENT_TIMEOUT, null);
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

        return HttpUrlProtocol.unpackResponse(netResponse);
    }


    /* 通过HttpURLConnection下载请求得到的文件并写入指定路径的文件中，调用会阻塞当前线程，是一个阻塞的方法，请不要在主线程中调用 */
    public static NetResponse httpRequestDownload(File file, String url, NetAccessProgress niap) {
        HttpURLConnection urlConn = null;
        NetResponse netResponse = new NetResponse();

        try {
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("download url: %s",
                    url));
            urlConn = ConnectionHelper.openHttpURLConnection(url, null);
			File dFile = file.getParentFile();
			// mkdir creates only the immediate parent directory, not any missing levels above it.
			if (!dFile.exists()) dFile.mkdir();
            // Opened with append false, so an existing file is truncated and rewritten from the
            // start.
            FileOutputStream fos = new FileOutputStream(file, false);
            BufferedInputStream bis = new BufferedInputStream(urlConn.getInputStream());
			
			// -1 when the server sends no length; progress and the length check below are then
			// skipped.
			int total = urlConn.getContentLength();
			int win = 0;
			int len;
			byte[] buffer = new byte[2048];
            while((len = bis.read(buffer)) != -1){
                fos.write(buffer, 0, len);
				win += len;
				if (null == niap || total < 0) continue;
                // Fraction of the declared length: 1024 of 4096 bytes gives 0.25. The float cast
                // keeps integer division from rounding it to 0.
                float percent = (float) win / total;
                niap.onStep(percent);
            }
            bis.close();
            fos.close();
			
			// A byte count that differs from Content-Length throws, and the catch leaves the
			// default status 90001.
			if( total >= 0 && win != total ) throw new Exception("the file has something lost");
			
			// On success the data body carries the URL rather than the file contents, and the
			// result is not passed to unpackResponse.
			netResponse.setWithData(url, NetResponse.Return_Success, "请求成功");

        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

        return netResponse;
    }


    /* 通过HttpURLConnection获取返回的文本数据，调用会阻塞当前线程，是一个阻塞的方法，请不要在主线程中调用 */
    public static NetResponse httpRequestBuffer(String url, String data) {
        HttpURLConnection urlConn = null;
        NetResponse netResponse = new NetResponse();

        try {
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("buffer url: %s",
                    url));
            // Reads the whole body into memory and decodes it as UTF-8, with no gzip handling and
            // no unpackResponse step, so the caller gets the raw text with Return_Success.
            // Failures keep the default 90001.
            urlConn = ConnectionHelper.openHttpURLConnection(url, data);
            InputStream in = urlConn.getInputStream();
			
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
			int len;
            while((len = in.read(buffer)) > -1){
                bytes.write(buffer, 0, len);
            }
			
			netResponse.setWithData(bytes.toString("UTF-8"), NetResponse.Return_Success, "请求成功");
			in.close();

        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        } finally {
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }

        return netResponse;
    }
}
