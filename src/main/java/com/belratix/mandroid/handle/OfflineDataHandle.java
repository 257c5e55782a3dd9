/*
 * Buffers tracking behaviour records in a local file while they cannot be sent, uploads them
 * later, and caches recommendation text and images. saveOneBeh and onFinished append Enc-encoded
 * lines to mydata.bin. The file goes on external storage when it is mounted, otherwise in the app
 * files directory when AndroidUtils.isRootSystem() reports true. sendOfflineData reads the whole
 * file, empties it and decodes each line. It then posts either one combined body or one URL per
 * record on a background thread. Storage flags, roots and hasData are static and shared, and the
 * constructor must run first because reCheckStorage reads the static ctx1.
 */
package com.belratix.mandroid.handle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.belratix.mandroid.Track;
import com.belratix.mandroid.itf.ThreadCallbackIterface;
import com.belratix.mandroid.pojo.CallbackResult;
import com.belratix.mandroid.thread.BehSendThread;
import com.belratix.mandroid.thread.CommonHttpTouchThread;
import com.belratix.mandroid.thread.HttpPostGzipThread;
import com.belratix.mandroid.thread.WifiHttpTouchThread;
import com.belratix.mandroid.tools.AndroidUtils;
import com.belratix.mandroid.tools.Enc;
import com.belratix.mandroid.tools.TLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/** 收集好的离线数据处理
 * 如果客户端当前没有网络，或者因为其他特殊原因数据没法发送出去，就将其记录在离线文件中进行缓存
 *
 */
public class OfflineDataHandle implements ThreadCallbackIterface{
	/**
	 * One file name is used under both fileDir and phoneRoot; both roots end with a separator, so
	 * plain concatenation forms the path.
	 */
	public static final String OFF_FILENAME = "mydata.bin";
	/**
	 * Created lazily by getInstance; once it exists, the Context given to later calls is ignored.
	 */
	protected static OfflineDataHandle instance = null;
	/**
	 * Set by reCheckStorage. The SD branch is used only when this is true and sdcardRoot is
	 * non-empty and not the text "null".
	 */
	protected static boolean issdcardOK = false;
	/**
	 * True only when AndroidUtils.isRootSystem() returned true in the last reCheckStorage; it
	 * gates every phone-storage read and write.
	 */
	protected static boolean isphoneRoot = false;
	/**
	 * After a successful check these roots are trimmed and end with File.separator, or they are ""
	 * when the platform returned null.
	 */
	protected static String sdcardRoot = "";
	protected static String phoneRoot = "";
	
	/**
	 * Subdirectories under fileDir for cached recommendation text and images; they are used only
	 * on the SD card branch.
	 */
	protected static String recomCntSubDir = "myrecom";
	protected static String recomImgSubDir = "rimg";
	
	protected static byte[] bufferForPhoneStor = null;
	
	protected static String content = null;
	
	/**
	 * 队列里是否有数据，有不代表队列中的数据全是有ID的
	 */
	protected static boolean hasData = false;
	/**
	 * Set true once an append attempt finishes and when onFinished stores a non-empty list. Set
	 * false when a send drains the file or a callback list is empty.
	 */
	public static synchronized void setHasData(boolean hasData)
	{
		OfflineDataHandle.hasData = hasData;
	}
	public static boolean isHasData()
	{
		return OfflineDataHandle.hasData;
	}
	
	/**
	 * Always returns the first instance created; its constructor also runs reCheckStorage, which
	 * fills the static storage state.
	 */
	public static OfflineDataHandle getInstance(Context ctx)
	{
		if(instance==null)
			instance = new OfflineDataHandle(ctx);
		return instance;
	}
	
	/**
	 * Static because the static reCheckStorage reaches _getPhoneRoot, which needs a Context to
	 * call getFilesDir.
	 */
	private static Context ctx1 = null;//< 为了对检测sdcard时使用
	private Context ctx = null;
	private ConfigHandle cfghd = null;
	/**
	 * Built once from sdcardRoot at construction, so a later reCheckStorage that changes
	 * sdcardRoot does not change this path.
	 */
	private String fileDir = "";//< 离线数据存储文件夹
	
	private long max_offdata_len = 0;// 最大的离线数据缓存字节数
	
	public OfflineDataHandle(Context ctx)
	{
		this.ctx = ctx;
		this.cfghd = ConfigHandle.getInstance(ctx);
		// Must be assigned before reCheckStorage; otherwise _getPhoneRoot throws and isphoneRoot
		// is set to false.
		ctx1 = ctx;
		this.reCheckStorage();
		//
		String dir = cfghd.getCfgByKey("OFFLINE_SDCARD_DIR");
		// Appends the separator so that fileDir + OFF_FILENAME gives a file inside the configured
		// directory.
		if(!dir.endsWith(File.separator))
			dir += File.separator;
		fileDir = sdcardRoot + dir;
		
		dir = this.cfghd.getCfgByKey("OFFLINE_MAX_MB");
		try{
			// The value is in megabytes, so "0.5" gives 524288 bytes and "2" gives 2097152. An
			// unparseable or missing value falls to the 5 MB default in the catch.
			max_offdata_len = (long)(Double.parseDouble(dir)*1024*1024);
		}catch(Throwable e)
		{
			TLog.log("max offline len parse error, set default " + "5MB", e);
			max_offdata_len = 5*1024*1024;
		}
	}
	
	/**
	 * 对于dataType为1的回调结果，会自动写入到离线缓存
	 */
	@Override
	public void onFinished(CallbackResult result) {
		// Only results of data type 1 carrying a List are written back to the file; every other
		// result is only logged.
		if(result.getDataType()==1){
			Object data = result.getData();
			if(data!=null && data instanceof List<?>)
			{
				try{
					@SuppressWarnings("unchecked")
					List<String> rs = (ArrayList<String>)data;
					if(rs.size()!=0){
						for(String s:rs){
							if(s.indexOf("?") > 0){
								s = s.substring(s.indexOf("?") + 1);
								saveOneBeh(s); // 写入离线数据缓存
								TLog.log("save offline beh:" + s);
							}
						}
						// Set even when no entry in the list had a query part to save.
						setHasData(true);
					}else{
						setHasData(false);
					}
					
				}catch(Throwable e)
				{
					TLog.log(e.toString());
				}
			}
		}
		TLog.log("发送完成回调,result:" + result.getResult() + ",msg:" + result.getMsg());
	}
	
	/**
	 * 将数据文件以压缩方式提交
	 */
	private void _sendOfflineDataZip(String netAllowed)
	{
		// 检测网络是否通畅
		TLog.log("-----------------netAllowed checking");
		String netType = AndroidUtils.getNettype(ctx);
		
		// "NULL" means no connection; the method returns before reading, so the stored records
		// stay on disk.
		if(netType.equals("NULL"))
		{
			TLog.log("-----------------NET_NULL,return.");
			return;
		}
		else if(netAllowed.equals("ALL")
				|| (netAllowed.equals("WIFI") && netType.equals("WIFI"))
				|| netAllowed.equals("2G")
				|| netAllowed.equals("3G")
				|| (netAllowed.equals("4G") && (netType.equals("2G") || netType.equals("3G") || netType.equals("4G")
						|| netType.equals("WIFI")))
				|| netAllowed.equals("PER_TIME")
				|| netAllowed.equals("PER_COUNT"))// 如果覆盖场景
					;// do nothing
		else//如果不覆盖场景，不发送
		{		
			// Reached for WIFI off a Wi-Fi network, for 4G on a type other than 2G, 3G, 4G or
			// WIFI, and for any other setting. Nothing has been read, so the data stays.
			TLog.log("_sendOfflineDataZip, 不满足发送条件");
			return;
		}
		TLog.log("-----------------netAllowed!");
		
		// 读取离线数据
		String[] datas = readAndCleanAllBehs();
		// readAndCleanAllBehs has already emptied the file, so from here on the records exist only
		// in this array; it returns null for an empty file.
		if(datas==null||datas.equals("null")||datas.length<1)
		{
			setHasData(false);
			TLog.log("send nothing");
			return;
		}
		TLog.log("send preparing");
		// 拼接离线数据
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<datas.length;i++)
		{
			String s = datas[i].trim();
			// Lines of five characters or fewer, such as "a=1", are left out of the posted body.
			if(s.length()>5)
				sb.append(s + "\n");
		}
		// All records go as one newline-separated body. No callback is passed to
		// HttpPostGzipThread, so nothing is written back here if the post fails.
		String url = Track.getROOT_URL() + "track/gzbeh.php";
		// 提交离线数据
		String postStr = sb.toString().trim();
		
		TLog.log("URL::::::" + url);
		TLog.log("MESSAGE::::::" + postStr);
		
		Thread _th =  new Thread(new HttpPostGzipThread(url, postStr, "UTF-8"));
		_th.start();
		// Cleared as soon as the thread starts, not when the upload completes.
		setHasData(false);
		TLog.log("_sendOfflineDataZip, 满足发送条件,发送...");
	}
	/**
	 * 分别提交离线数据
	 */
	private void _sendOfflineDataNormal(String netAllowed)
	{
		// This path does no network check of its own. The file is emptied at once, and records can
		// return to it only through onFinished on this object.
		String[] datas = readAndCleanAllBehs();
		List<String> strs = new ArrayList<String>();
		if(datas==null||datas.length<1)return;
		for(String bs : datas)
		{
			// Null entries and entries of one character are skipped and logged, not sent.
			if(bs==null||bs.length()<=1){
				TLog.log("OfflineDataHandle.sendOfflineData invalid beh found");
				continue;
			}
			// 将数据弄成string
			StringBuilder sb = new StringBuilder();
			// Rebuilds a GET URL per record, which is the reverse of the query-string stripping in
			// onFinished.
			sb.append(Track.getROOT_URL() + "track/mapp.php?");
			sb.append(bs);
			String url = sb.toString();
			TLog.log("URL::::::" + url);
			strs.add(url);
		}
		if(strs.size()>0)
		{
			// 提交离线数据
			String[] us = new String[strs.size()];
			strs.toArray(us);
			CommonHttpTouchThread cth = null;
			// WIFI, PER_TIME and PER_COUNT use the Wi-Fi touch thread; ALL and every other
			// setting (2G, 3G, 4G) use the common touch thread.
			if(netAllowed.equals("ALL"))
				cth = new CommonHttpTouchThread(ctx,us,this);
			else if(netAllowed.equals("WIFI") || netAllowed.equals("PER_TIME") || netAllowed.equals("PER_COUNT"))
				cth = new WifiHttpTouchThread(ctx,us,this);
			else
				cth = new CommonHttpTouchThread(ctx,us,this);
			// The touch thread gets this object as its callback, so results reach onFinished,
			// where type 1 results are written back to the file.
			Thread _th =  new Thread(cth);
			_th.start();
		}
	}

	/**
	 * 发送网络信息
	 * 限定网络类型，还跟用户设置有关系
	 * 
	 * @param needZip 是否要进行压缩发送离线数据
	 */
	public void sendOfflineData(String netAllowed,boolean needZip)
	{
		TLog.log("needZip="+needZip);
		if(needZip)
		{
			TLog.log("------------------------_sendOfflineDataZip");
			_sendOfflineDataZip(netAllowed);
		}
		else
		{
			TLog.log("------------------------_sendOfflineDataNormal");
			_sendOfflineDataNormal(netAllowed);
		}
	}
	
	/**
	 * 读取离线数据。
	 * @return
	 */
	private synchronized String[] readAndCleanAllBehs()
	{
		// Stays null for empty or unreadable storage, so callers must test for null rather than
		// for an empty array.
		String[] rslt = null;
		//1.读取文件
		String content = "";
		// Uses the same SD-first choice as saveOneBeh, so reads come from the storage where
		// records were written. Reading also truncates the file.
		if(issdcardOK&& sdcardRoot!=null&&sdcardRoot.length()>0&&!sdcardRoot.equalsIgnoreCase("null"))
			content = _readAllSDCardContents(true);
		else if(isphoneRoot&&ctx!=null){
			content = this._readAllPhoneStorageContents(true);
		}
		//--
		TLog.log("offline.read:" + content+",issdok:"+issdcardOK+",isphoneroot:"+isphoneRoot+",sdroot:"+sdcardRoot);
		//--
		if(content==null||content.length()<=0)return rslt;
		//2.切碎
		String[] strs = content.split("\n");
		//3.解码。
		List<String> strsList = new ArrayList<String>();
		
		for(String str : strs){
			// 以uuid开头的行未编码，原样保留
			if(str.startsWith("uuid")){
				strsList.add(str);	
			}else{
				// Reverses the Enc.encode applied by the two save methods. Lines starting with
				// "uuid" bypass decoding, as the comment above says.
				str = Enc.decode(str);
				strsList.add(str);
			}
		}
		
		if(strsList.size()<1)return rslt;
		rslt = new String[strsList.size()];
		strsList.toArray(rslt);
		return rslt;
	}
	
	
	/**
	 * 保存数据。
	 * @param beh
	 * @return
	 */
	public synchronized boolean saveOneBeh(String beh)
	{
		// Stays false when neither storage is usable, in which case the record is not stored
		// anywhere.
		boolean rslt = false;
		//
		TLog.log("offline.save:" + beh + ",issdok:"+issdcardOK+",isphoneroot:"+isphoneRoot+",sdroot:"+sdcardRoot+",phoneRoot:"+phoneRoot);
		
		if(issdcardOK&& sdcardRoot!=null&&sdcardRoot.length()>0&&!sdcardRoot.equalsIgnoreCase("null"))
		{
			TLog.log("write sdcard");
			rslt = _saveLine2SDCardStorage(beh);
		}
		else if(isphoneRoot&&ctx!=null&&phoneRoot.length()>0)
		{
			TLog.log("write phone storage");
			rslt = _saveLine2PhoneStorage(beh);
		} 
		
		return rslt;
	}
	
	
	/**
	 * 将数据保存到sdcard中去
	 * @param line	一行行为数据
	 * @return
	 */
	private boolean _saveLine2SDCardStorage(String line)
	{
		BufferedWriter out = null;
		try{
			//1.检测目录是否存在，若不存在则创建
			File dir = new File(this.fileDir);
			if(!dir.exists())
				dir.mkdirs();
			//2.检测文件是否已经存在，存在则读取现有文件内容，然后写入新的内容
			File file = new File(this.fileDir + OFF_FILENAME);
			List<String> tmps = new ArrayList<String>();
			// 剩余空间
			float remainSize = AndroidUtils.getSDCardAvailMemory();
			
			if(file.exists()){
				// When the file is over max_offdata_len or free space is at most 500, it either
				// sends everything or keeps the newer half. Both routes empty the file first.
				if(file.length()>max_offdata_len || remainSize <= 500)
				{ // 长度超标，需要减半。或者剩余sdcard空间不足
					String netTypeInfo = AndroidUtils.getNettype(ctx);
					// Flushing by sending requires a Context, the Track flag, and a network type
					// other than "null" in any case. Otherwise the file is halved.
					if(ctx!=null &&  Track.isAllowsSendWhenSDcardIsFull() && netTypeInfo != null && !netTypeInfo.equalsIgnoreCase("null")){// 允许所有联网数据发送
						// sendOfflineData with "ALL" and zip reads and empties the file and posts
						// it, so the new line below is appended to an empty file.
						sendOfflineData("ALL", true);
					}else{
						TLog.log("_saveLine2SDCardStorage文件大小超标，需要减半");
						String content = this._readAllSDCardContents(true);
						if(content!=null&&content.length()>0)
						{
							String[] strs = content.split("\n");
							int i = strs.length/2;
							for(;i<strs.length;i++)
							{
								String str = strs[i];
								if(str!=null){
									str = str.trim();
									if(str.length()>0)
										tmps.add(str);
								}
							}
						}
					}
						
				}
			}
			// Append mode, and the file is created if it is missing. After halving, the file was
			// just truncated, so kept lines go first and the new line follows them, preserving
			// order.
			out = new BufferedWriter(new FileWriter(file,true));//从此可以看出，如果不存在，将会自动创建
			//3.循环对应的内容写入，然后重新写入该文件
			if(tmps.size()>0){
				for(String s:tmps)
					out.write(s + "\n");
			}	
			//4.写入新的日志内容
			out.write(Enc.encode(line) + "\n");
			//5.flush
			out.flush();
			
			
		}catch(Throwable e)
		{
			TLog.log("写离线文件失败", e);
			// A failed write re-runs the storage check, so the next save may switch between SD
			// card and phone storage; the record is reported as not saved.
			this.reCheckStorage();
			return false;
		}finally{
			if(out!=null)
			try {
				out.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// In finally, so hasData becomes true even when the write failed.
			setHasData(true);
		}
		return true;
	}
	/**读取sd卡中所有内容
	 * @param cleanAfterRead 读取之后，是否清除文件中的数据
	 * @return
	 */
	private String _readAllSDCardContents(boolean cleanAfterRead)
	{
		TLog.log("cleanAfterRead="+cleanAfterRead);
		FileInputStream fis = null;
		File file = null;
		try{
			//1.检测目录是否存在，若不存在则创建
			File dir = new File(this.fileDir);
			if(!dir.exists())
				dir.mkdirs();
			//2.检测文件是否已经存在，存在则读取现有文件内容
			file = new File(this.fileDir + OFF_FILENAME);
			if(!file.exists())return "";
			fis = new FileInputStream(file);
			// Reads the whole file with one read of available() bytes and decodes it as UTF-8; a
			// missing file returns "".
			int size = fis.available();
			byte[]  buffer = new byte[size];   
			fis.read(buffer);   
			String content = EncodingUtils.getString(buffer, "UTF-8");   
			return content;
		}catch(Throwable e)
		{
			TLog.log("读取SDCard中的内容时发生异常1", e);
		}finally{
			if(fis!=null)
			try{
				fis.close();
			}catch(Throwable e)
			{
				TLog.log("读取SDCard中的内容时发生异常2", e);
			}finally{
				// This truncation sits inside the if(fis!=null) branch, so it runs only after the
				// file was opened. It runs after the return value is computed, even if reading
				// threw.
				if(cleanAfterRead&&file!=null){
					PrintWriter out = null;
					try{
						// Opening a FileWriter without append truncates the file to zero length.
						out = new PrintWriter(new FileWriter(file,false));
						out.flush();
					}catch(Throwable e)
					{
						TLog.log("读取SDCard中的内容时发生异常3", e);
					}finally{
						if(out!=null)
						out.close();
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * 将数据保存到手机内存中去
	 * @param line	一行行为数据
	 * @return
	 */
	@SuppressLint("WorldWriteableFiles")
	private boolean _saveLine2PhoneStorage(String line)
	{
		BufferedWriter out = null;
		try{
			//1.检测目录是否存在，若不存在则创建
			File dir = new File(this.phoneRoot);
			if(!dir.exists())
				dir.mkdirs();
			//2.检测文件是否已经存在，存在则读取现有文件内容，然后写入新的内容
			File file = new File(this.phoneRoot + OFF_FILENAME);
			List<String> tmps = new ArrayList<String>();
			// Errors while checking size or halving are swallowed here, so the new line is still
			// appended after such a failure.
			try{
				// 获取剩余内存空间
				float remainSize = AndroidUtils.getPhoneAvailMemory();

				if(file.exists()){
					if(file.length()>max_offdata_len || remainSize <= 500)
					{ // 长度超标，需要减半。或者剩余手机存储空间不足
						String netTypeInfo = AndroidUtils.getNettype(ctx);
						if(ctx!=null && Track.isAllowsSendWhenSDcardIsFull() && netTypeInfo != null && !netTypeInfo.equalsIgnoreCase("null")){
							sendOfflineData("ALL", true);
						}else{
							TLog.log("_saveLine2PhoneStorage文件大小超标，需要减半");
							String content = this._readAllPhoneStorageContents(true);
							if(content!=null&&content.length()>0)
							{
								String[] strs = content.split("\n");
								int i = strs.length/2;
								for(;i<strs.length;i++)
								{
									String str = strs[i];
									if(str!=null){
										str = str.trim();
										if(str.length()>0)
											tmps.add(str);
									}
								}
							}
						}						
					}
				}
			}catch(Throwable e){
				e.printStackTrace();
			}
			// Writes through phoneRoot, which is getFilesDir's path, the same place
			// _readPhoneStorageContents and openFileOutput use.
			out = new BufferedWriter(new FileWriter(this.phoneRoot + OFF_FILENAME,true));
			//3.循环对应的内容写入，然后重新写入该文件
			if(tmps.size()>0){
				for(String s:tmps)
					out.write(s + "\n");
			}	
				
			
			//4.写入新的日志内容
			out.write(Enc.encode(line) + "\n");
			//5.flush
			out.flush();
		}catch(Throwable e)
		{
			// Unlike the SD variant, nothing is logged; the storage flags are re-checked and the
			// record is reported as not saved.
			reCheckStorage();
			return false;
		}finally{
			if(out!=null)
			try {
				out.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			setHasData(true);
		}
		return true;
	}
	
	/**
	 * Replaces the file's contents through openFileOutput in private mode, with bytes in the
	 * platform default charset. Only cacheRecomResult calls it.
	 */
	private boolean _save2PhoneStorage(String filename,String content)
	{
		boolean rslt = true;
		FileOutputStream fos = null;
		try{
			fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(content.getBytes());
			fos.flush();
		}catch(Throwable e)
		{
			TLog.log(e.toString());
			rslt = false;
		}finally{
			if(fos!=null)
			try{
				fos.close();
			}catch(Throwable e)
			{
				e.printStackTrace();
			}
		}
		return rslt;
	}
	
	protected String _readAllPhoneStorageContents(boolean cleanAfterRead)
	{
		String content = "";
		PrintWriter out = null;
		try{
			content = this._readPhoneStorageContents(OFF_FILENAME);
		}catch(Throwable e)
		{
			TLog.log("读取手机存储中的内容时发生异常1", e);
		}finally{
			// Truncates the file in finally whether or not the read succeeded, and whether or not
			// the file existed before.
			if(cleanAfterRead)
				try{
					out = new PrintWriter(new FileWriter(this.phoneRoot + OFF_FILENAME,false));
					out.flush();
				}catch(Throwable e)
				{
					TLog.log("读取手机存储中的内容时发生异常2", e);
				}finally{
					if(out!=null)out.close();
				}
		}
		return content;
	}
	
	private String _readPhoneStorageContents(String filename)
	{
		FileInputStream fis = null;
		try{
			File file = new File(this.phoneRoot+filename);
			if(!file.exists())
			{
				return "";
			}
			fis = new FileInputStream(file);
			int size = fis.available();
			// An empty file gives "" without allocating a buffer.
			if(size<1)return "";
			byte[]  buffer = new byte[size];   
			fis.read(buffer);   
			// Decoded with the platform default charset, not the UTF-8 used on the SD path. The
			// result is also stored in the static content field.
			content = new String(buffer);
			return content!=null&&!content.equals("")?content:"";
		}catch(Throwable e)
		{
			TLog.log("读取手机存储中的内容时发生异常", e);
		}finally{
			if(fis!=null)
				try{
					fis.close();
				}catch(Throwable e)
				{
					e.printStackTrace();
				}
			
		}
		return "";
	}
	
	/**将一个推荐结果缓存到手机sdcard中
	 * @param recomTag 推荐标签
	 * @param recomContent 推荐结果
	 */
	public boolean cacheRecomResult(String recomTag,String recomContent)
	{
		//1.根据情况，如果有sdcard则写入其中，如果无则写入手机内存
		try{
			// The SD card takes priority. The file holds the raw content, and its age is later
			// judged by lastModified. The phone branch stores its own "time:" header line instead.
			if(issdcardOK)
			{
				//1.0
				String dir = this.fileDir + this.recomCntSubDir + File.separator;
				File dirFile = new File(dir);
				if(!dirFile.exists())
					dirFile.mkdirs();
				OutputStreamWriter out = null;
				//1.1
				try{
					// FileOutputStream without append replaces any earlier result for the same
					// tag.
					out = new OutputStreamWriter(new FileOutputStream(new File(dir + "recom_"  +recomTag+ ".txt")), "UTF-8");
					out.write(recomContent);
					out.flush();
					return true;
				}catch(Throwable e)
				{
					TLog.log(e.toString());
					return false;
				}finally{
					if(out!=null)out.close();
				}
			}else if(isphoneRoot){
				//1.2如果有手机的内部存储，则写入其中
				String content = "time:" + String.valueOf(System.currentTimeMillis()) + "\n" + recomContent;
				String keyname = "recom_" + recomTag + ".txt";
				ctx.deleteFile(keyname);
				return _save2PhoneStorage(keyname, content);
			}
		}catch(Throwable e)
		{
			TLog.log("cacheRecomResult failed...", e);
		}
		return false;
	}
	
	/**之前存储的推荐内容在有效期内则读出来返回，否则返回空字符串
	 * @param recomTag 推荐标签
	 * @param maxSaveTime 最大保留分钟数，有这个参数时，加载出来的content没有过期概念，调用者不需要再判定是否过期
	 * @return
	 */
	public String loadWhenCachedRecomResultValid(String recomTag,int maxSaveTime)
	{
		StringBuilder sb = new StringBuilder();
		try{
			if(issdcardOK)
			{
				//1.0
				String dir = this.fileDir + this.recomCntSubDir + File.separator;
				File dirFile = new File(dir);
				if(!dirFile.exists())
					dirFile.mkdirs();
				//1.2顺手处理掉过期的文件
				clearOldFiles(dir, "recom_", maxSaveTime);
				//1.3
				File file = new File(dir + "recom_" + recomTag+ ".txt");
				if(!file.exists())return "";
				BufferedReader br = null;
				try{
					br = new BufferedReader(new InputStreamReader(
							new FileInputStream(file), "UTF-8"));
					String st;
					// readLine strips line breaks, so multi-line content comes back joined into
					// one line; the phone branch below does the same.
					while ((st = br.readLine()) != null)
						sb.append(st);
				}catch(Throwable e)
				{
					TLog.log("loadWhenCachedRecomResultValid get for recomtag:"+recomTag + " from sdcard error.", e);
				}finally{
					if(br!=null)
						try {
							br.close();
						} catch (Throwable e) {
							e.printStackTrace();
						}
				}
			}else if(isphoneRoot)
			{
				long now = System.currentTimeMillis();
				String filename = "recom_" + recomTag + ".txt"; 
				String content = this._readPhoneStorageContents("recom_" + recomTag + ".txt");
				// Content of 10 characters or fewer is treated as no cache, and an empty string is
				// returned.
				if(content.length()>10)
				{
					String[] lines = content.split("\n");
					if(lines[0].startsWith("time:"))
					{
						long timeMS = Long.parseLong(lines[0].substring("time:".length()));
						// Integer division floors to whole minutes. A file saved 30.9 minutes ago
						// gives 30, which is kept when maxSaveTime is 30 and deleted when it is
						// 29.
						long minDiff = (now-timeMS)/(60*1000);
						if(minDiff>maxSaveTime)// 把文件删除
						{
							try{
								ctx.deleteFile(filename);
							}catch(Throwable e){
								e.printStackTrace();
							}
						}
						else
						{
							for(int i=1;i<lines.length;i++)
								sb.append(lines[i]);
						}
					}
				}
			}
			
		}catch(Throwable e)
		{
			e.printStackTrace();
		}
		return sb.toString();
		
	}
	/**将指定recom/rimg 目录下maxSaveTime分钟之前的文件删除
	 * @param dirpath
	 * @param filenameStartWith 有相同前缀的文件才作统计
	 * @param maxSaveTime
	 */
	private static void clearOldFiles(String dirpath,final String filenameStartWith,int maxSaveTime)
	{
		long now = System.currentTimeMillis();
		File dir = new File(dirpath);
		try{
			if(dir.exists())
			{
				File files[] = dir.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String filename) {
						return filename.startsWith(filenameStartWith);
					}
				});
				for(File f : files)
				{
					// Age in whole minutes, so maxSaveTime is compared in minutes even though the
					// variable is named sec.
					long sec = (now-f.lastModified())/(60*1000);
					if(sec > maxSaveTime){ // 把文件删除
						try{
							f.delete();
						}catch(Throwable e)
						{
							e.printStackTrace();
						}
					}
				}
			}else return;
		}catch(Throwable e)
		{
			TLog.log("清理多长时间以前的文件过程中出现该异常" + e);
		}
	}
	
	/**将图片根据imgName缓存到sdcard中
	 * @param imgName 图片名称，以后需要重此处取回来时，需要与该名称一致
	 * @param imgBytes 图片内容
	 * @return
	 */
	public boolean cacheImg2SDCard(String imgName,byte[] imgBytes)
	{
		FileOutputStream  out = null;
		if(!issdcardOK)return false;
		try{
				//1.0
				String dir = this.fileDir + this.recomImgSubDir + File.separator;
				File dirFile = new File(dir);
				if(!dirFile.exists())
					dirFile.mkdirs();
				//1.1
				clearOldFiles(dir, "_img_", 4*3600);
				//1.1,保存新文件
				out = new FileOutputStream(new File(dir + "_img_" + imgName), false);
				//1.2
				out.write(imgBytes);
				out.flush();
				return true;
		}catch(Throwable e)
		{
			TLog.log("cacheImg2SDCard failed", e);
		}finally{
			if(out!=null)
				try {
					out.close();
				} catch (Throwable e) {
					e.printStackTrace();
				}
		}
		return false;
	}
	
	/**读取根据imgname缓存在sdcard中的图片
	 * @param imgName
	 * @return
	 */
	public byte[] loadWhenImgCacheInSDCard(String imgName)
	{
		if(issdcardOK){
			byte[] rslt = null;
			FileInputStream in = null;
			try{
				//1.0
				String dir = this.fileDir + this.recomImgSubDir + File.separator;
				File dirFile = new File(dir);
				if(!dirFile.exists())
					dirFile.mkdirs();
				//1.2,加载新文件
				File file = new File(dir + "_img_" +imgName);
				if(!file.exists())return null;
				in = new FileInputStream(file);
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024000];
			    // Copies in chunks of up to 1024000 bytes until read returns 0 or -1, then returns
			    // the collected bytes.
			    for(int r;(r=in.read(buf))>0;)
			    	bos.write(buf, 0, r);
			    bos.close();
			    rslt = bos.toByteArray();
			    return rslt;
			}catch(Throwable e)
			{
				TLog.log("cacheImg2SDCard failed", e);
			}finally{
				if(in!=null)
					try {
						in.close();
					} catch (Throwable e) {
						e.printStackTrace();
					}
			}
		}
		return null;
	}
	
	private static String _getSDCardRoot()
	{
		return Environment.getExternalStorageDirectory().getPath();
	}
	private static String _getPhoneRoot(){
		// Depends on ctx1 from the constructor; the exception when it is null is caught in
		// reCheckStorage and turns phone storage off.
		return ctx1.getFilesDir().getPath();
	}
	
	public static boolean isSdcardMounted() {
		boolean rtn = false;
		try{
			String state = Environment.getExternalStorageState();
			// Only MEDIA_MOUNTED counts, so read-only or absent external storage leaves issdcardOK
			// false.
			if(state.equals(android.os.Environment.MEDIA_MOUNTED)){
				rtn = true;
			}
		}catch(Throwable e){
			TLog.log("判断SDCard时异常", e);
		}
		return rtn;
	}
	/**
	 * 检查sdcard状态，判定是否可用
	 */
	protected static void reCheckStorage()
	{
		//1 检查sd卡是否可以mount
		try{
			issdcardOK = isSdcardMounted();
			// When the card is not mounted, sdcardRoot keeps its previous value; every use is
			// gated on issdcardOK, so the stale value is not used.
			if(issdcardOK){
				sdcardRoot = _getSDCardRoot();
				if(sdcardRoot!=null){
					sdcardRoot=sdcardRoot.trim();
					if(!sdcardRoot.endsWith(File.separator))
						sdcardRoot=sdcardRoot + File.separator;
				}else
					sdcardRoot = "";
			}
		}catch(Throwable e)
		{
			issdcardOK = false;
			TLog.log("检查 sd卡是否mount失败", e);
		}
		// 2 检测手机是否能使用内存
		try {
			// Phone storage is enabled only when AndroidUtils.isRootSystem() returns true; any
			// exception disables it.
			isphoneRoot = AndroidUtils.isRootSystem();
			if(isphoneRoot){
				phoneRoot = _getPhoneRoot();
				if(phoneRoot!=null){
					phoneRoot=phoneRoot.trim();
					if(!phoneRoot.endsWith(File.separator))
						phoneRoot=phoneRoot + File.separator;
				}else
					phoneRoot = "";
			}
		} catch (Exception e) {
			isphoneRoot = false;
			TLog.log("检查手机是否root失败", e);
		}
		
		TLog.log("SD卡存储支持：" + issdcardOK + "手机内存支持：" + isphoneRoot+",sdcard root:"+sdcardRoot+",phoneRoot root:"+phoneRoot);
	}
	
	
	
	/**
	 * 保存数据判断离线文件是否满足发送条件(读)。
	 * @param line	一行行为数据
	 * @return
	 */
	protected boolean _readLine2SDCardStorage(String line)
	{
		FileInputStream	fis = null;
		String content = null;
		try{
			//1.检测目录是否存在，若不存在则创建
			File dir = new File(this.fileDir);
			if(!dir.exists())
				dir.mkdirs();
			//2.检测文件是否已经存在，存在则读取现有文件内容
			File file = new File(this.fileDir + OFF_FILENAME);
			if(!file.exists())return false;
			fis = new FileInputStream(file);
			int size = fis.available();
			byte[]  buffer = new byte[size];   
			fis.read(buffer);   
			content = EncodingUtils.getString(buffer, "UTF-8");
		}catch(Throwable e)
		{
			e.printStackTrace();
		}finally{
				if(fis!=null)
					try {
						fis.close();
					} catch (Throwable e) {
						TLog.log("_readLine2SDCardStorage异常", e);
					}
			}
		// The line argument is unused. With getMax_Count() of "50", a file of 49 or more lines
		// returns true, so the next record reaches the limit. The file is not emptied.
		int lenghths = content.split("\n").length;
		if(lenghths >= Integer.parseInt(BehSendThread.getMax_Count()) - 1 ){// 不等等技术到最大值，在买一条就可以判断
			TLog.log("满足发送条数限制，发送......");
			return true;
		}else{
			return false;
		}
	}
	
	private boolean _readLine2PhoneStorage(String line){
		String content = this._readPhoneStorageContents(OFF_FILENAME);
		// An empty or missing file gives "", and "".split("\n") has length 1, so an empty file
		// counts as one line.
		int lenghths = content.split("\n").length;
		System.out.println(lenghths+"--------------------------------------------------------------------");
		if(lenghths >= Integer.parseInt(BehSendThread.getMax_Count()) - 1 ){// 不等等技术到最大值，在买一条就可以判断
			TLog.log("满足发送条数限制，发送......");
			return true;
		}else{
			return false;
		}
	}
	
	
	
	/**
	 * 读取离线数据。控制发送离线数据时，哪些策略可以发送
	 * @return 
	 */
	public synchronized boolean _readAllStorage(String beh)
	{
		TLog.log("_readAllStorage" + beh+",issdok:"+issdcardOK+",sdroot:"+sdcardRoot);
		boolean rslt = false;
		// Picks the storage in the same order as saveOneBeh and reports whether the record count
		// is near the send limit. The beh argument is only logged.
		if(issdcardOK&& sdcardRoot!=null&&sdcardRoot.length()>0&&!sdcardRoot.equalsIgnoreCase("null")){
			TLog.log("read sdcard...._readAllStorage");
			rslt = _readLine2SDCardStorage(beh);
		}else if(isphoneRoot&&ctx!=null){
			TLog.log("read phone storag...._readAllStoragee");
			rslt = _readLine2PhoneStorage(beh);
		}
		
		return rslt;
	}
}
