// Stand-in for okhttputils' FileCallback: saves the reply body to destFileDir/destFileName,
// reporting downloadProgress on the main thread about every 200 ms and once at the end.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long REPORT_NANOS = 200000000L;
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            // An empty name always comes from the URL's last path segment here, while the library
            // first looks for a file name in the reply's Content-Disposition header.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long total = body.contentLength();
        byte[] buffer = new byte[8192];
        long sum = 0;
        long lastBytes = 0;
        long lastTime = System.nanoTime();
        long speed = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                long now = System.nanoTime();
                if (now - lastTime >= REPORT_NANOS) {
                    speed = (sum - lastBytes) * 1000000000L / (now - lastTime);
                    lastTime = now;
                    lastBytes = sum;
                    report(sum, total, speed);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        long now = System.nanoTime();
        if (sum > lastBytes && now > lastTime) {
            speed = (sum - lastBytes) * 1000000000L / (now - lastTime);
        }
        report(sum, total > 0 ? total : sum, speed);
        return file;
    }

    private void report(final long current, final long total, final long speed) {
        final float progress = total > 0 ? current * 1.0f / total : 0f;
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}
