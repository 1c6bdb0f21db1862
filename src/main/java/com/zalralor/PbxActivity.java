/*
 * Shows the PBX accounts as a plain list with one line per account. onCreate builds a
 * PbxActivityHandler bound to this activity and starts a PbxRunnable on a new thread with both.
 * setListView fills the list from a JSON accounts answer, and exitAndDisplayMsg shows a long toast
 * and closes the screen.
 */
package com.zalralor;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PbxActivity extends ListActivity {
	private PbxActivityHandler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mHandler = new PbxActivityHandler(this);
		new Thread(new PbxRunnable(mHandler, this)).start();
	}
	
	public void exitAndDisplayMsg(String strDisplayMsg){
		Toast.makeText(this, strDisplayMsg, Toast.LENGTH_LONG).show();
		finish();
	}
	
	public void setListView(String accountsList, String defaultDomain){
		List<Account> accounts = new AccountsListParser().parseJson(accountsList, defaultDomain);
		if (accounts == null){//PBX answer not understood, treat as device error
			mHandler.sendEmptyMessage(PbxActivityHandler.MsgWhatPbxServerError);
			return;
		}
		List<String> rows = new ArrayList<String>();
		for (Account account : accounts){
			// A row is the device number, "@", the domain, a space and the caller id; 801,
			// "domain" and "Alice" give "801@domain Alice".
			rows.add(account.getDeviceNumber() + "@" + account.getDefaultDomain() + " " + account.getCallerId());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
