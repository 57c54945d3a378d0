/*
 * Turns an image URL into a Bitmap, caching the download as a file under askDir on external
 * storage. decodeBitmap returns null for any URL containing "head" and decodes the cached file
 * when it exists. Otherwise it downloads the image: with storage unmounted it decodes the stream
 * directly at reduced size, and with storage mounted it saves the stream with writeStreamToFile
 * and then decodes the file. Any failure gives null. checkUrlStatus reports a URL's HTTP status
 * from a HEAD request.
 */
package com.selrolin.tea.phone.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class BitmapLoader {

    // 数据库文件存储的文件夹位置
    public static String databaseDir = "/omesoft/snorekiller/databases/";
    // 下载的图片存在的地方 临时
    public static String askDir = "/omesoft/snorekiller/ask/";

    public static Bitmap decodeBitmap(String url)  {

        // Only the final decode of the cached file uses these options; RGB_565 needs 2 bytes per
        // pixel instead of 4.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap bitmap = null;

        // 头像地址不处理,直接返回null
        if (url.contains("head")) {
              // A null url throws NullPointerException before the try, so it does not yield null.
              return bitmap = null;
        }
        try {
            // The last path segment becomes the cache name, so a URL ending in /img/a.jpg gives
            // a.jpg; split drops trailing empty strings, so a URL ending in / uses the segment
            // before it.
            String[] split = url.split("/");
            // 以url的一部分作为文件名称
            String imgName = split[split.length - 1];
            // img的文件,保存文件到本地
            String imgPath = Environment.getExternalStorageDirectory().toString() + askDir + imgName;
            File file = new File(imgPath);

            if (!file.exists()) {
                // 如果没有
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(6000);
                // 需要输入
                connection.setDoInput(true);
                // 不使用缓存
                connection.setUseCaches(false);
                //获取输入流
                InputStream inputStream = connection.getInputStream();
                try {
                    if (!isExternalStorageMounted()) {
                        BitmapFactory.Options options1 = new BitmapFactory.Options();
                        // Decodes at a quarter of each side, so an 800x600 image becomes 200x150,
                        // and nothing is cached.
                        options1.inSampleSize = 4;
                        // 如果没有sd卡,直接返回图片
                        return bitmap = BitmapFactory.decodeStream(inputStream, null, options1);
                    } else {
                        writeStreamToFile(inputStream, imgPath);
                    }
                } finally {
                    // Runs on both the early return and the write path; on the write path the
                    // stream is already closed, and closeQuietly swallows any error from closing
                    // it again.
                    closeQuietly(inputStream);
                    connection.disconnect();
                }
            }
            Log.e("test", "~~~~~~~~从本地获取图片");
            // Reached for a cached file and for a fresh download; if the write failed and the file
            // was deleted, decodeFile finds nothing and returns null.
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);

        } catch (Exception e) {
            // 出现异常,返回null
            Log.e("test", "~~~~~~异常 返回'加载失败'图片" + e.toString());
            // Covers a bad URL, a timeout, and an HTTP error status, which makes getInputStream
            // throw.
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 将数据流写入文件
     */
    private static void writeStreamToFile(InputStream inputStream, String dataBasePath) {
        // Copies in 1024-byte chunks and closes both streams; after an IOException the caller
        // closes the input. The exception is caught and not rethrown, the partial file is removed,
        // and decodeBitmap continues to decodeFile.
        File dataBaseFile = new File(dataBasePath);
        OutputStream outputStream = null;
        try {
            if (!dataBaseFile.exists()) {
                // 创建文件夹和其父文件夹
                dataBaseFile.getParentFile().mkdirs();
            }
            outputStream = new FileOutputStream(dataBasePath);
            byte[] buffer = new byte[1024];
            int rc;
            while ((rc = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, rc);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            closeQuietly(outputStream);
            // Deleting the partial file keeps a later call from finding it and decoding a
            // truncated cache.
            dataBaseFile.delete();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * sd卡是否存在
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取url的HTTP状态码,失败时返回-1
     */
    public static int checkUrlStatus(String imageUrl) {
        HttpHead head;
        // -1 is never an HTTP status, so it marks any failure, such as an invalid URL or an
        // unreachable host.
        int statusCode = -1;
        try {

            head = new HttpHead(imageUrl);
            statusCode = new DefaultHttpClient().execute(head)
                    .getStatusLine().getStatusCode();

        } catch (IOException e) {
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        }
        return statusCode;
    }
}
