/*
 * Receives PbxRunnable's result messages and turns each into a call on the owning PbxActivity. The
 * two error codes make the activity show a user-facing message and exit. The success code unpacks
 * the raw account-list JSON and the default domain from the message bundle and passes both to
 * setListView. Handler's no-argument constructor binds to the Looper of the thread that creates
 * it, so these calls run on that thread.
 */
package com.zalralor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.linphone.mediastream.Log;

public class PbxActivityHandler extends Handler {
	public static final String MsgKeyAccountsList = "AccountsList";
	public static final String MsgKeyDefaultDomain = "DefaultDomain";
	
	public final String TAG = "MsgHandler";
	public static final int MsgWhatNetworkError = 100;
	public static final int MsgWhatGetAccountsListSuccessful = 101;
	public static final int MsgWhatPbxServerError = 102;
	
	public PbxActivity mHandlerHolder;
	
	
	public PbxActivityHandler(PbxActivity activity){
		super();
		mHandlerHolder = activity;
		
	}
	
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		String strDisplayMsg = null;
		
		switch(msg.what){
			case MsgWhatNetworkError:
			    strDisplayMsg = "网络连接错误，请检查网络连接！";
			    mHandlerHolder.exitAndDisplayMsg(strDisplayMsg);
			    Log.i(TAG,"MsgWhatNetworkError");
			    break;
			    
			case MsgWhatPbxServerError:
				strDisplayMsg = "设备无响应，请检查是否正确连接通讯设备！";
				mHandlerHolder.exitAndDisplayMsg(strDisplayMsg);
				Log.i(TAG,"MsgWhatPbxServerError");
				break;

			// PbxRunnable sends this code only with a bundle, and only when the list text is
			// non-null, so both strings are present here.
			case MsgWhatGetAccountsListSuccessful:
				Log.i(TAG,"MsgWhatGetAccountsListSuccessful");	
				Bundle bundle = msg.getData();         //通过实例化该对象取出传出的数据 		
				String resultAccountsList = bundle.getString(MsgKeyAccountsList);
				String resultDefaultDomain = bundle.getString(MsgKeyDefaultDomain);
				Log.i("ThreadResult: "+resultDefaultDomain);
				mHandlerHolder.setListView(resultAccountsList, resultDefaultDomain);
				
			    
		}
		
	}

}
