package com.belratix.mandroid.tools;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;

public class PostFile {
    public static boolean doPostFile(String url, byte[] postData) {
    	TLog.log("--------------------PostFile prepare...");
    	

        HttpClient httpclient = null;
        try {
            httpclient = new DefaultHttpClient();
            httpclient.getParams().setParameter(
                    CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

            HttpPost httppost = new HttpPost(url);

            MultipartEntity mpEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            String sfileName="zipdata.gz";
            // The data is sent as a single multipart file part named "zipbehs", carrying the given
            // file name.
            mpEntity.addPart("zipbehs", new ByteArrayBody(postData, sfileName));
            
            httppost.setEntity(mpEntity);
            TLog.log("executing request " + httppost.getRequestLine());
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntity = response.getEntity();

            if (resEntity != null) {
            	String responseString = EntityUtils.toString(resEntity);
            	TLog.log("request result:" + responseString);
            }
            if (resEntity != null) {
                resEntity.consumeContent();
            }

            // True means only that the request finished without an exception; the HTTP status code
            // is not checked.
            return true;
        }catch(Exception e) {
        	TLog.log("doPostFile req error:", e);
        	return false;
        }finally {
            try {
                // If the constructor failed, httpclient is null and the NullPointerException is
                // caught below; each call creates its own client, so this releases only its
                // connections.
                httpclient.getConnectionManager().shutdown();
            }catch(Exception e) {
            	TLog.log("doPostFile req error:", e);
            }
        }
	}
}
