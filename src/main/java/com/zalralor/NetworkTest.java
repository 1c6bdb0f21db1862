/*
 * Wraps ConnectivityManager and WifiManager to answer whether Wi-Fi is connected and, if so, what
 * gateway DHCP assigned. PbxRunnable calls isWifiAvailable and then getWifiGateway to find the
 * host it contacts. The Context passed in serves every system-service lookup.
 */
package com.zalralor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

public class NetworkTest {
	public final String TAG = "NetworkTest";
	
	private ConnectivityManager mConnManager;
	private Context mContext;
	

	
	/**
	 * These are return codes of getNetworkType only, separate from the Message.what codes in
	 * PbxActivityHandler.
	 */
	public static final int NETWORK_ERROR = 200;
	public static final int NETWORK_WIFI = 201;
	public static final int NETWORK_3G = 202;
	
	public NetworkTest(Context context){
		mContext = context;
		mConnManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);		
		
	}
	
	/**
	 * With no active network the info is null and the result is false.
	 */
	public boolean isAvailable(){
		boolean isAvailable = false;
		NetworkInfo info = mConnManager.getActiveNetworkInfo();
		if (info != null) {
			isAvailable = info.isAvailable();
		}
		return isAvailable;	
	}
	
	/**
	 * Mobile is tested before Wi-Fi, so a device with both connected reports NETWORK_3G.
	 */
	public int getNetworkType(){
		NetworkInfo.State mobileState = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (NetworkInfo.State.CONNECTED ==mobileState){ //3G type
        	return NETWORK_3G;
        }
       
        NetworkInfo.State wifiState = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (NetworkInfo.State.CONNECTED ==wifiState){ //wifi type
        	return NETWORK_WIFI;
        }
		
		return NETWORK_ERROR;
		
	}
	
	public boolean isWifiAvailable(){		
        NetworkInfo.State wifiState =mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();//wifi type
        if (NetworkInfo.State.CONNECTED ==wifiState){
        	return true;
        }
		return false;	
	}
	
	/**
	 * Rechecks Wi-Fi itself and returns null when it is down; the device's own address is only
	 * logged.
	 */
	public String getWifiGateway(){
		String strGateway = null;
		if (!isWifiAvailable()){
			return null;
		}
		
        WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE); 
        DhcpInfo di = wifiManager.getDhcpInfo(); 
        Log.i(TAG, FormatIP(di.ipAddress));
	    strGateway = FormatIP(di.gateway);
        return strGateway;
		
	}
	
	/**
	 * Turns the int address form used by DhcpInfo into dotted-quad text.
	 */
	public static String FormatIP(int IpAddress) { 
		return Formatter.formatIpAddress(IpAddress);
    } 


	
	
	

}
