/*
 * Encodes a string in the given charset, gzips it through GZip.gzipCompressWriter and posts the
 * compressed bytes to a URL via PostFile, all on the thread that calls run. Failures are logged,
 * never thrown to the caller.
 */
package com.belratix.mandroid.thread;

import com.belratix.mandroid.tools.GZip;
import com.belratix.mandroid.tools.PostFile;
import com.belratix.mandroid.tools.TLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class HttpPostGzipThread implements Runnable {

    private String toUrl = "";
    
    private String strCnt = "";
    
    private String charset = "UTF-8";
    
    public HttpPostGzipThread(String servUrl,String strToPost,String charset){
        this.toUrl = servUrl;
        this.strCnt = strToPost;
        this.charset = charset;
    }
    
    @Override
    public void run() {
        ByteArrayOutputStream bo = null;
        try{
            ByteArrayInputStream bis = new ByteArrayInputStream(strCnt
                    .getBytes(charset));
            bo = GZip.gzipCompressWriter(bis, charset);
            byte[] gzipped = bo.toByteArray();
            if(gzipped!=null){
                PostFile.doPostFile(toUrl, gzipped);
            }            
        }catch(UnsupportedEncodingException e){
            // Reached when the charset name is not an encoding supported by the runtime.
            TLog.log("HttpPostGzipThread UnsupportedEncodingException", e);
        }catch(Throwable e){
            // Any other failure, including one from the compressor or the post, lands here with
            // the same log text.
            TLog.log("HttpPostGzipThread IOException", e);
        }finally{
            //无论成功与否，在这里统一关闭
            if(bo!=null){
                try{
                    // bo is still null here only when encoding or compression failed before a
                    // stream was returned.
                    bo.close();
                }catch(Exception e){
                    //此处异常无法恢复，故吞掉
                }
            }        
        }
    }

}
