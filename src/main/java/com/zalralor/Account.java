/*
 * Plain data holder for one PBX extension account. AccountsListParser creates one per entry of the
 * server's "data" array and fills it through the setters, while the default domain comes from the
 * caller rather than from the entry. No field is validated or derived: every getter returns
 * exactly what was last set, so null and -1 are the only markers of an unset value.
 */
package com.zalralor;

public class Account {
	/**
	 * Numeric account code; the request built in PbxRunnable asks the server to order results on
	 * this value descending.
	 */
	private int mAccountCode;
	private String mCretime;
	private String mPassword;
	private String mUserSecret;
	private String mDeviceProto;
	/**
	 * An int cannot be null, so like mAccountCode this field uses -1 in the no-argument
	 * constructor to mean unset.
	 */
	private int mDeviceNumber;
	private String mDeviceString;
	private String mExtenGroup;
	private String mDiallocal_failed;
	private String mTransferNumber;
	private String mCallRecord;
	private String mCallerId; 
	private String mInfo_Email;
	private String mInfo_Remark;
	/**
	 * Not read from the JSON entry; the parser copies its domainString argument into every account
	 * it builds.
	 */
	private String mDefaultDomain;
	
	/**
	 * Starts every field empty: null for strings and -1 for the two ints. Code reading a partly
	 * filled account must treat those values as unset.
	 */
	public Account(){
		
		
		mAccountCode = -1;
		mCretime = null;
		mPassword = null;
		mUserSecret = null;
		mDeviceProto = null;
		mDeviceNumber = -1;
		mDeviceString = null;
		mExtenGroup = null;
		mDiallocal_failed = null;
		mTransferNumber = null;
		mCallRecord = null;
		mCallerId = null; 
		mInfo_Email = null;
		mInfo_Remark = null;
		mDefaultDomain = null;
		
	}
	
	/**
	 * Assigns arguments by position. Several String parameters sit side by side, so swapping two
	 * of them still compiles, and callers must keep the order shown here.
	 */
	public Account(		int AccountCode,
				String Cretime,
				String Password,
				String UserSecret,
				String DeviceProto,
				int DeviceNumber,
				String DeviceString,
				String ExtenGroup,
				String Diallocal_failed,
				String TransferNumber,
				String CallRecord,
				String CallerId,
				String Info_Email,
				String Info_Remark,
				String DefaultDomain)
	{
		this.mAccountCode = AccountCode;
		this.mCretime = Cretime;
		this.mPassword = Password;
		this.mUserSecret = UserSecret;
		this.mDeviceProto = DeviceProto;
		this.mDeviceNumber = DeviceNumber;
		this.mDeviceString = DeviceString;
		this.mExtenGroup = ExtenGroup;
		this.mDiallocal_failed = Diallocal_failed;
		this.mTransferNumber = TransferNumber;
		this.mCallRecord = CallRecord;
		this.mCallerId = CallerId; 
		this.mInfo_Email = Info_Email;
		this.mInfo_Remark = Info_Remark;
		this.mDefaultDomain = DefaultDomain;
	}
	
	public void setAccountCode(int accountcode)
	{
		this.mAccountCode = accountcode;
	}
	
	public int getAccountCode()
	{
		return mAccountCode;
	}
	
	public void setCretime(String cretime)
	{
		this.mCretime = cretime;
	}
	
	public String getCretime()
	{
		return mCretime;
	}
	
	public void setPassword(String password)
	{
		this.mPassword = password;
	}
	
	public String getPassword()
	{
		return mPassword;
	}
	
	public void setUserSecret(String usersecret)
	{
		this.mUserSecret = usersecret;
	}
	
	public String getUserSecret()
	{
		return mUserSecret;
	}
	
	public void setDeviceProto(String deviceproto)
	{
		this.mDeviceProto = deviceproto;
	}
	
	public String getDeviceProto()
	{
		return mDeviceProto;
	}
	
	public void setDeviceNumber(int devicenumber)
	{
		this.mDeviceNumber = devicenumber;
	}
	
	public int getDeviceNumber()
	{
		return mDeviceNumber;
	}
	
	public void setDeviceString(String devicestring)
	{
		this.mDeviceString = devicestring;
	}
	
	public String getDeviceString()
	{
		return mDeviceString;
	}
	
	public void setExtenGroup(String extengroup)
	{
		this.mExtenGroup = extengroup;
	}
	
	public String getExtenGroup()
	{
		return mExtenGroup;
	}
	
	public void setDiallocal_failed(String diallocalfailed)
	{
		
		this.mDiallocal_failed = diallocalfailed;
	}
	
	public String getDiallocal_failed()
	{
		return mDiallocal_failed;
	}
	
	public void setTransferNumber(String transfernumber)
	{
		this.mTransferNumber = transfernumber;
	}
	
	public String getTransferNumber()
	{
		return mTransferNumber;
	}
	
	public void setCallRecord(String callrecord)
	{
		this.mCallRecord = callrecord;
	}
	
	public String getCallRecord()
	{
		return mCallRecord;
	}
	
	public void setCallerId(String calerid)
	{
		this.mCallerId = calerid;
	}
	
	public String getCallerId()
	{
		return mCallerId;
	}
	
	public void setInfo_Email(String info_email)
	{
		this.mInfo_Email = info_email;
	}
	
	public String getInfo_Email()
	{
		return mInfo_Email;
	}
	
	public void setInfo_Remark(String info_remark)
	{
		this.mInfo_Remark = info_remark;
	}
	
	public String getInfo_Remark()
	{
		
		return mInfo_Remark;
	}
	
	/**
	 * The parser sets this last, after all JSON-backed fields, using one value shared by the whole
	 * list.
	 */
	public void setDefaultDomain(String defaultDomain)
	{
		this.mDefaultDomain = defaultDomain;
	}
	
	public String getDefaultDomain()
	{
		return mDefaultDomain;
	}
	
	
	
	

}
