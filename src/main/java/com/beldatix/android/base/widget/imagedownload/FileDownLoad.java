/*
 * Creates an empty file named after the MD5 of the address in the cache's download folder, then
 * streams the HTTP response into it in 8 KB chunks. A non-200 answer or an I/O error deletes the
 * file and returns null. Streams and connection are released on every path.
 */
package com.beldatix.android.base.widget.imagedownload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the download folder of the cache.
 */
public class FileDownLoad {

    private final FileHandler fileHandler;

    public FileDownLoad(Context context) {
        fileHandler = new FileHandler(context);
    }

    /**
     * The downloaded file, or null when the download fails.
     */
    public File downloadByUrl(String url) {
        HttpURLConnection con = null;
        InputStream in = null;
        OutputStream out = null;
        // The file exists before connecting, so every failure path below deletes it.
        File file = fileHandler.createEmptyFileToDownloadDirectory(MD5Encoder.encoding(url) + ".tmp");
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on connecting and on each read make a stalled server end in an
            // IOException rather than a hang.
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(10 * 1000);
            // Only 200 counts; any other code leaves nothing on disk.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                file.delete();
                return null;
            }
            in = con.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
