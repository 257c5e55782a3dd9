/*
 * Loads one image on a worker thread and posts it to a Handler as a Bitmap. The MD5 of the URL is
 * the cache key: a cached byte array found through OfflineDataHandle is decoded directly,
 * otherwise the image is downloaded, written to the cache when caching works, and decoded. The
 * message's what is 0 once bytes were obtained and stays -1 when they were not, in which case obj
 * is null.
 */
package com.belratix.mandroid.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.belratix.mandroid.handle.OfflineDataHandle;
import com.belratix.mandroid.tools.Md5;
import com.belratix.mandroid.tools.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

public class ImgLoaderThread implements Runnable {
    private Handler imghandler = null;
    private String imgUrl = "";
    /**
     * Stays null if getInstance failed in the constructor; run then treats the cache as
     * unavailable.
     */
    protected OfflineDataHandle offhd = null;

    public ImgLoaderThread(Context ctx, String imgurl, Handler handle) {
        try {
            imgUrl = imgurl;
            imghandler = handle;
            offhd = OfflineDataHandle.getInstance(ctx);
        } catch (Throwable e) {
            TLog.log(e.toString());
        }
    }

    @Override
    public void run() {
        Message msg = null;
        try {
            Bitmap bitmap = null;
            ByteArrayOutputStream baos = null;
            InputStream is = null;
            HttpURLConnection con = null;
            try {
                //给图片创建一个本地化缓存
                msg = new Message();
                // -1 is the failure default; only a cache hit or a completed download switches it
                // to 0.
                msg.what = -1;
                boolean cacheFnEnable = false;
                byte[] fromCache = null;
                try{
                    String figmd5 = Md5.md5(imgUrl);
                    // Only a digest of at least 32 characters is used as a key; anything shorter
                    // leaves caching off for this run.
                    if(figmd5.length()>=32){
                        fromCache = offhd.loadWhenImgCacheInSDCard(figmd5);
                        if(fromCache!=null){
                            bitmap = BitmapFactory.decodeByteArray(fromCache, 0, fromCache.length);
                            msg.what = 0;
                        }
                        // Set only when the lookup returned without throwing, so a null offhd or a
                        // failing lookup also disables caching and forces a download.
                        cacheFnEnable=true;
                    }                    
                }catch(Throwable t ){}
                if(cacheFnEnable==false)TLog.log("cache function is false");
                
                if (fromCache==null) {
                    try {                        
                        URL url = new URL(imgUrl);
                        con = (HttpURLConnection) url.openConnection();
                        is = con.getInputStream();
                        baos = new ByteArrayOutputStream();
                        int byteread = 0;
                        byte[] buffer = new byte[100];
                        // Copies the response in 100-byte chunks until read reports end of stream.
                        while ((byteread = is.read(buffer, 0, 100)) > 0) {
                            baos.write(buffer, 0, byteread);
                        }
                        byte[] btmByteArr = baos.toByteArray();
                        // The write uses the same MD5 key as the lookup; a failed write is only
                        // logged and the downloaded bytes are still decoded.
                        if(cacheFnEnable){
                            boolean rst = offhd.cacheImg2SDCard(Md5.md5(imgUrl),btmByteArr);
                            TLog.log("cache image "+(rst?"success":"failed..."));

                        }
                        // decodeByteArray returns null for bytes that are not an image, yet what
                        // is still set to 0, so a receiver can get what 0 with a null obj.
                        bitmap = BitmapFactory.decodeByteArray(btmByteArr, 0, btmByteArr.length);
                        msg.what = 0;
                    } catch (ConnectTimeoutException e) {
                        // Timeouts and I/O errors leave what at -1 and bitmap null; the message is
                        // still sent below.
                        TLog.log("\u8bf7\u6c42\u63a8\u8350\u65f6ConnectTimeoutException", e);
                    } catch (SocketTimeoutException e) {
                        TLog.log("\u8bf7\u6c42\u63a8\u8350\u65f6SocketTimeoutException", e);
                    } catch (IOException e) {
                        TLog.log("\u8bf7\u6c42\u63a8\u8350\u65f6IOException", e);
                    } catch (Throwable e) {
                        TLog.log("\u8bf7\u6c42\u63a8\u8350\u65f6Exception", e);
                    } finally {
                        if (baos != null){
                            try{
                                baos.close();
                            }catch(Throwable t){}
                        }
                        if (is != null)
                            try {
                                is.close();
                            } catch (Throwable th) {
                            }
                        if (con != null)
                            try {
                                con.disconnect();
                            } catch (Throwable th) {
                            }
                    }
                }
            } catch (Throwable e) {
                TLog.log(e.toString());
                // Only a failure outside the cache and download blocks returns here, and then no
                // message is sent at all.
                return;
            }
            msg.obj = bitmap;
            // imghandler must be non-null; otherwise the outer catch logs and nothing is
            // delivered.
            imghandler.sendMessage(msg);
        } catch (Throwable e) {
            TLog.log(e.toString());
        }
    }
}
