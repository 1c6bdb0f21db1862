/*
 * Turns the PBX server's JSON reply into Account objects. parseJson checks the top-level status,
 * walks the "data" array and copies each entry's fields into a fresh Account, using the key names
 * in JsonConstants. It then stamps every account with the same caller-supplied domain. Any failure
 * yields null instead of a partial list.
 */
package com.zalralor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountsListParser {
	
	public AccountsListParser(){
		
	}
	
	public List<Account> parseJson(String strJson, String domainString){

		List<Account> AccountsList = new ArrayList<Account>();
		Account accountItem;
		
		try {
			JSONObject jObject = new JSONObject(strJson);
			// getInt throws JSONException when "status" is missing or not numeric; the catch below
			// then returns null.
			int statusInt = jObject.getInt(JsonConstants.STATUS);

			// A null return lets callers tell a failed reply apart from an empty list.
			if (statusInt != 200){//if status not ok
				return null;
			}
			JSONArray arrayData = jObject.getJSONArray(JsonConstants.DATA);
			// An empty "data" array gives an empty, non-null list.
			for (int i = 0 ; i < arrayData.length(); i++)
			{
				accountItem = new Account();
				JSONObject jObjectItem = arrayData.getJSONObject(i);				
				// Every key is read with a strict getter, so one entry missing any field aborts
				// the whole parse and the earlier entries are discarded.
				accountItem.setAccountCode(jObjectItem.getInt(JsonConstants.ACCOUNTCODE));				
				accountItem.setCretime(jObjectItem.getString(JsonConstants.CRETIME));
				accountItem.setPassword(jObjectItem.getString(JsonConstants.PASSWORD));
				accountItem.setUserSecret(jObjectItem.getString(JsonConstants.USERSECRET));
				accountItem.setDeviceProto(jObjectItem.getString(JsonConstants.DEVICEPROTO));
				accountItem.setDeviceNumber(jObjectItem.getInt(JsonConstants.DEVICENUMBER));
				accountItem.setDeviceString(jObjectItem.getString(JsonConstants.DEVICESTRING));
				accountItem.setExtenGroup(jObjectItem.getString(JsonConstants.EXTENGROUP));
				accountItem.setDiallocal_failed(jObjectItem.getString(JsonConstants.DIALLOCAL_FAILD));
				accountItem.setTransferNumber(jObjectItem.getString(JsonConstants.TRANSFERNUMBER));
				accountItem.setCallRecord(jObjectItem.getString(JsonConstants.CALLRECORD));
				accountItem.setCallerId(jObjectItem.getString(JsonConstants.CALLERID));
				accountItem.setInfo_Email(jObjectItem.getString(JsonConstants.INFO_EMAIL));
				accountItem.setInfo_Remark(jObjectItem.getString(JsonConstants.INFO_REMARK));
				accountItem.setDefaultDomain(domainString);
				
				AccountsList.add(accountItem);		
			}
			
			
		
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return AccountsList;

	}

}
