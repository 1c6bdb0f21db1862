/*
 * Background job that finds the PBX at the Wi-Fi gateway, asks it for the extension list over HTTP
 * POST and reports the outcome to a Handler. run checks Wi-Fi, reads the gateway and builds the
 * URL. It then calls getAccountsListFromPBX, which signs a JSON command with an MD5 checksum and
 * reads the body through parseResponse, and finally sends one of three PbxActivityHandler codes.
 * run blocks on network I/O for up to the timeouts below, so it belongs on a worker thread, and
 * results reach the Handler's thread as messages.
 */
package com.zalralor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalralor.security.MD5Handler;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class PbxRunnable implements Runnable {
	public final String TAG = "PbxRunnable";
	
	private Handler mHandler;
	private Context mContext;
	
	private String pbx_suffix = "/pbxctlweb.do";
	/**
	 * Both timeouts are in milliseconds: one second to connect, then two seconds of socket
	 * inactivity while reading.
	 */
	private int TimeoutConnection = 1000;
	private int TimeoutSocket = 2000;
	/**
	 * Appended to the request JSON text before hashing; only the resulting checksum is sent, never
	 * this key.
	 */
	public static String portKey = "PORT_KEY_PLACEHOLDER";//port key, used for MD5 checksum generation



	
	
	
	public PbxRunnable(Handler handler, Context context){		
		this.mHandler = handler;
		this.mContext = context;
	}
	

	@Override
	public void run() {
		String strHttpRemoteHost = null;
		String strAccountsList = null;
		NetworkTest nt = new NetworkTest(mContext);
		// Every exit path sends exactly one message, so the activity always receives a single
		// outcome.
		if (!nt.isWifiAvailable()){//if wifi is not available, send netWorkError message
			sendMsg(PbxActivityHandler.MsgWhatNetworkError);			
			return;
		}else{
			strHttpRemoteHost = nt.getWifiGateway();
		Log.i(TAG,"Gateway: "+strHttpRemoteHost);
			if (strHttpRemoteHost == null){//invalid gateway, network error
				
				sendMsg(PbxActivityHandler.MsgWhatNetworkError);	
				return;
			}else{
				String DefaultDomain = strHttpRemoteHost;
				strHttpRemoteHost = "http://"+strHttpRemoteHost + pbx_suffix;
				
				strAccountsList = getAccountsListFromPBX(strHttpRemoteHost);

				// A plain substring test on the raw body, which is not parsed here. A null body
				// from a failed request counts as a server error.
				if (strAccountsList != null && strAccountsList.contains("\"status\":200")) //PBX answered with status 200
				sendMsg(PbxActivityHandler.MsgWhatGetAccountsListSuccessful,
						PbxActivityHandler.MsgKeyAccountsList,strAccountsList,
						PbxActivityHandler.MsgKeyDefaultDomain,DefaultDomain);
				else {
					Log.i(TAG,"MsgWhatPbxServerError");
					sendMsg(PbxActivityHandler.MsgWhatPbxServerError);
				}
			}
		}
		
	}
	private void sendMsg(int msgWhat)
	{
		Message msg = new Message();
		msg.what = msgWhat;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * The bundle is attached only when the first key and its content are non-null; otherwise the
	 * message carries just its what code.
	 */
	private void sendMsg(int msgWhat, String msgKey1, String resultContent, String msgKey2, String defaultDomain)
	{
		Message msg = new Message();
		msg.what = msgWhat;
		
		if (msgKey1 != null && resultContent != null){
		Bundle data = new Bundle();
		data.putString(msgKey1, resultContent);     
		data.putString(msgKey2, defaultDomain); 
		msg.setData(data);		
		}
		mHandler.sendMessage(msg);
	}
	
	public String getAccountsListFromPBX(String url)
	{
		Log.i(TAG,"getAccountsListFromPBX..............");
		String str = "";
		JSONObject jo = new JSONObject();
		try {
			jo.put("action", "command");
			jo.put("command", "extension_all_list");
			JSONObject param = new JSONObject();					
			// Requests all columns with no filter, ordered by accountcode descending and capped at
			// 64 rows.
			param.put("select", "*");			
			param.put("where", "");
			param.put("orderby", "accountcode desc");			
			param.put("limit", "64");		
			jo.put("param", param);			
			jo.put("auth", "private");			
			jo.put("auth_private_code","AUTH_CODE_PLACEHOLDER");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		String jsonStr = jo.toString();
		// The checksum is the MD5 of this exact JSON text with portKey appended, and it is sent
		// beside the JSON in a form-encoded POST.
		String jsonStrWithKey = jsonStr + portKey;
		Log.i(TAG,"MD5: "+MD5Handler.getMd5Value(jsonStrWithKey).trim());
        NameValuePair nameValuePair = new BasicNameValuePair("pbxserver", jo.toString());
        NameValuePair nameValuePair2 = new BasicNameValuePair("checksum", MD5Handler.getMd5Value(jsonStrWithKey).trim());
		List pairList = new ArrayList();
		pairList.add(nameValuePair);
		pairList.add(nameValuePair2);

		try{
			HttpEntity requestHttpEntity = new UrlEncodedFormEntity(pairList);
				
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(requestHttpEntity);//set http parameters			
			HttpParams httpParameters = new BasicHttpParams();//prepare to set HttpParam			
			HttpConnectionParams.setConnectionTimeout(httpParameters, TimeoutConnection);//set TimeoutConnection		 
			HttpConnectionParams.setSoTimeout(httpParameters, TimeoutSocket);//set TimeoutSocket
			
			HttpClient httpclient = new DefaultHttpClient(httpParameters);//use modified httpparameter
			HttpResponse response = httpclient.execute(httpPost);
			
			str = parseResponse(response);
			httpclient.getConnectionManager().shutdown();//release the client's connections
       } catch (Exception e) {
           e.printStackTrace();
           str = null;
       }
		return str;
    }
	
	
	/**
	 * Reads the whole body line by line. readLine drops line breaks, so a multi-line body comes
	 * back joined into one line with no separators.
	 */
	private String parseResponse(HttpResponse response)
	{
		if (response == null){
			Log.i(TAG,"response is null");
			return null;
		}
		String str = "";
		HttpEntity httpEntity=response.getEntity();
		
		// A response without an entity makes getContent throw here, and the catch turns that into
		// null like any read error.
		try (InputStream inputstream = httpEntity.getContent();
			BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream))) {//将输入流转化为字符流对象，参数needs InputStreamReader
            StringBuilder stringbuilder = new StringBuilder();
            String line;
            while ((line = bufferedreader.readLine())!=null)
               stringbuilder.append(line);
            str=stringbuilder.toString();
            Log.i(TAG,"Response length: "+str.length());
            
        } catch (Exception e) {
            e.printStackTrace();
            str = null;
        }
        return str;

	}

}
