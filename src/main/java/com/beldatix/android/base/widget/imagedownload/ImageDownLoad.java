/*
 * Loads a bitmap for a URL, first from the shared in-memory ImageCache and otherwise on a static
 * thread pool. The pool downloads through FileDownLoad and falls back to a plain HttpURLConnection
 * GET. Both entry points build a Handler on the calling thread. The work posts a Message whose
 * what code (0 cache hit, 1 downloaded, 2 failed) the handler turns into listener callbacks. After
 * a download succeeds, the handler also writes the bitmap to a file named by MD5Encoder from the
 * URL and adds it to the memory cache, so a later request for that URL is served from memory.
 */
package com.beldatix.android.base.widget.imagedownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garrilia.baselib.util.XLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageDownLoad {
    private static final String TAG = "ImageDownLoad";

    /**
     * Instance handed out by shareInstance; the constructor is public, so other instances can also
     * exist, all sharing the static pool.
     */
    private static ImageDownLoad instance = null;

    private static int ALIVE_TIME = 30;// 空闲线程的存活时间为 30 秒

    private static int CORE_SIZE = 5;// 核心线程池的大小

    private static int MAX_SIZE = 15;// 线程池的最大容量

    /**
     * Bounded to 25 tasks; ThreadPoolExecutor only starts threads beyond CORE_SIZE once this queue
     * is full.
     */
    private static ArrayBlockingQueue<Runnable> runnables = new ArrayBlockingQueue(25);

    private static ThreadFactory factory = Executors.defaultThreadFactory();

    private Context mContext;

    private FileHandler mFileHandler;

    /**
     * Static, so every instance submits to the same pool.
     */
    private static ThreadPoolExecutor mImageThreadPool;// 线程池

    private ImageCache mImageCache;

    ImageDownloadListener mListener = null;

    public ImageDownLoad(Context context) {
        mContext = context;
        mFileHandler = new FileHandler(context);
        // Because the field is static, this creates the pool only for the first instance and
        // reuses it afterwards.
        mImageThreadPool = getThreadPool();
        mImageCache = ImageCache.shareInstance();
    }

    /**
     * The first call fixes the Context used for file handling and downloads; the context passed on
     * later calls is ignored.
     */
    public static ImageDownLoad shareInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                instance = new ImageDownLoad(context);
            }
        }
        return instance;
    }

    /**
     * 取消全部任务
     */
    public void cancelAllTasks() {
    }

    /**
     * 获取下载用的线程池，不存在时创建
     *
     * @return 线程池
     */
    public ThreadPoolExecutor getThreadPool() {
        if (mImageThreadPool == null) {
            synchronized (ThreadPoolExecutor.class) {
                if (mImageThreadPool == null) {
                    // With 5 core threads, 25 queue slots and 15 maximum threads, the 41st
                    // concurrent task makes DiscardOldestPolicy drop the oldest queued task.
                    mImageThreadPool = new ThreadPoolExecutor(CORE_SIZE, MAX_SIZE,
                            ALIVE_TIME, TimeUnit.SECONDS, runnables,
                            factory, new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
        }
        return mImageThreadPool;
    }

    /**
     * 读取内存缓存的图片
     *
     * @param imageUrlString 图片的url路径
     * @return
     */
    public Bitmap getBitmapFromMemCache(String imageUrlString) {
        return mImageCache.loadImage(imageUrlString);
    }

    /**
     * 图片添加到内存缓存
     *
     * @param imageUrlString
     * @param bitmap
     */
    public void addBitmapToMemoryCache(String imageUrlString, Bitmap bitmap) {
        // 判断是否已添加图片的映射,若无添加
        if (getBitmapFromMemCache(imageUrlString) == null && bitmap != null) {
            mImageCache.cacheImage(bitmap, imageUrlString);
        }
    }

    /**
     * 传入本地不存在的图片地址，下载图片
     */
    public void downloadImageByUrl(final String imageUrlString,
                                   final ImageDownloadListener listener) {
        // Returns without calling any listener method, so the caller gets no callback for a null
        // URL.
        if (imageUrlString == null) {
            Log.i("ImageDownLoad", "downloadImageByUrl imageUrlString is null");
            return;
        }
        final String subUrl = MD5Encoder.encoding(imageUrlString); // MD5处理后的缓存文件名
        // The no-argument Handler binds to the calling thread's Looper, so this method must run on
        // a thread that has one, and every listener callback runs on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        listener.imageDownloadFinished((Bitmap) msg.obj,
                                imageUrlString);

                        break;
                    case 1:
                        if (msg.obj != null) {
                            // The listener is notified before the file write and cache insert,
                            // which also run on the handler's thread.
                            System.out.println("下载成功");
                            listener.imageDownloadFinished((Bitmap) msg.obj,
                                    imageUrlString);
                            File file = mFileHandler
                                    .createEmptyFileToDownloadDirectory(subUrl);
                            ImageUtils.writeBitmap2File((Bitmap) msg.obj, file);
                            addBitmapToMemoryCache(imageUrlString, (Bitmap) msg.obj);
                        } else {

                            Log.i("ImageDownLoad", "下载成功，但图片为空！！！！！");
                            listener.imageDownloadFailed("bitmap is null");
                        }
                        break;
                    case 2:
                        listener.imageDownloadFailed("bitmap is null");
                        break;
                    default:
                        break;
                }
            }
        };
        // A cache hit is still delivered through the handler queue, so imageDownloadFinished runs
        // after this method returns, not inside it.
        Bitmap cacheBitMap = getBitmapFromMemCache(imageUrlString);
        if (cacheBitMap != null) {
            XLog.d("ImageDownLoad", "load img from cache -" + imageUrlString);
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = cacheBitMap;
            handler.sendMessage(msg);
        } else {
            // Called synchronously on the caller's thread, and only when the memory cache misses.
            listener.imageDownloading();
            XLog.d("ImageDownLoad", "load img from internet - " + imageUrlString);
            // If this task is later dropped by the discard policy, the listener gets neither a
            // finished nor a failed callback.
            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread, so the download never blocks the handler's thread.
                    Bitmap bitmap = getBitmapFormUrl(imageUrlString);
                    Message msg = handler.obtainMessage();
                    if (bitmap != null) {
                        msg.what = 1;
                        msg.obj = bitmap;
                    } else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * 尝试通过下载器从网络下载一张图片，失败时改用HttpURLConnection直接下载
     *
     * @param imageUrlString url String
     * @return Bitmap image
     */
    private Bitmap getBitmapFormUrl(String imageUrlString) {
        FileDownLoad fileDownLoad = new FileDownLoad(mContext);
        File file = fileDownLoad.downloadByUrl(imageUrlString);
        Bitmap bitmap = null;
        // The HttpURLConnection fallback runs only when FileDownLoad returns no file; if an
        // existing file fails to decode, null is returned without a second attempt.
        if (file != null) {
            Log.i("ImageDownLoad", "图片下载成功！通过FileDownLoad");
            try {
                Log.i("devuser", "image download to file" + file.getPath());
                bitmap = BitmapFactory.decodeFile(file.getPath());
            } catch (OutOfMemoryError e) {
                Log.i("<>", "decodefile");
                Runtime.getRuntime().gc();
                bitmap = null;
            }
        } else {
            Log.i("ImageDownLoad",
                    "图片下载失败！重新下载，调用图片下载器的自带下载器");
            bitmap = getBitmapFormUrlWithHttpURLConnection(imageUrlString);
        }
        return bitmap;
    }

    /**
     * 通过HttpUrlConnection直接下载一张图片
     *
     * @param imageUrlString
     *            图片的url地址
     * @return 下载后的Bitmap对象
     */
    private Bitmap getBitmapFormUrlWithHttpURLConnection(String imageUrlString) {

        Bitmap mbitmap = null;
        URL mImageUrl = null;
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            // A malformed URL is an IOException and, like every caught error, ends with a null
            // bitmap.
            mImageUrl = new URL(imageUrlString);
            con = (HttpURLConnection) mImageUrl.openConnection();
            // Both the connect and read timeouts are 10 000 ms.
            con.setConnectTimeout(1000 * 10);
            con.setReadTimeout(1000 * 10);
            con.setRequestMethod("GET");
            con.setDoInput(true);
            is = con.getInputStream();
            mbitmap = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Runtime.getRuntime().gc();
            mbitmap = null;
        } finally {
            // Runs on every path, including a caught OutOfMemoryError.
            if (con != null) {
                con.disconnect();
            }
        }
        return mbitmap;
    }

    class MessageData {

        public Bitmap bitmap;
        public String imageUrlString;
    }

    public void setImageDownloadFinishListener(ImageDownloadListener imageDownloadListener) {
        mListener = imageDownloadListener;
    }

    /**
     * 传入本地不存在的图片地址，下载图片。在回调中直接更新
     */
    public void downloadAdImageByUrl(final String imageUrlString,
                                     final ImageDownloadListener listener) {

        // Same flow as downloadImageByUrl, except downloaded bitmaps are written under the
        // ad-image directory.
        if (imageUrlString == null) {
            Log.i("ImageDownLoad", "downloadAdImageByUrl imageUrlString is null");
            return;
        }
        final String subUrl = MD5Encoder.encoding(imageUrlString); // MD5处理后的缓存文件名

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        listener.imageDownloadFinished((Bitmap) msg.obj, imageUrlString);
                        break;
                    case 1:
                        if (msg.obj != null) {
                            System.out.println("下载成功");
                            listener.imageDownloadFinished((Bitmap) msg.obj, imageUrlString);
                            // Uses the ad-image directory, so files from this path and from
                            // downloadImageByUrl end up in different places for the same URL.
                            File file = mFileHandler.createEmptyFileToImageAdDirectory(subUrl);
                            ImageUtils.writeBitmap2File((Bitmap) msg.obj, file);
                            addBitmapToMemoryCache(imageUrlString, (Bitmap) msg.obj);
                        } else {
                            Log.i("ImageDownLoad", "下载成功，但图片为空！！！！！");
                            listener.imageDownloadFailed("bitmap is null");
                        }
                        break;
                    case 2:
                        listener.imageDownloadFailed("bitmap is null");
                        break;
                    default:
                        break;
                }
            }
        };
        Bitmap cacheBitMap = getBitmapFromMemCache(imageUrlString);
        if (cacheBitMap != null) {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = cacheBitMap;
            handler.sendMessage(msg);
            XLog.d("ImageDownLoad", "load img from cache -" + imageUrlString);
        } else {
            listener.imageDownloading();
            XLog.d("ImageDownLoad", "load img from internet -" + imageUrlString);
            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = getBitmapFormUrl(imageUrlString);
                    if (bitmap != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    } else {
                        // An empty message has a null obj, which the handler's case 2 never reads.
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        }
    }
}
