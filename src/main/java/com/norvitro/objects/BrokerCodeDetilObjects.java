/*
 * Holds three string values for one broker (its code, name and EUIN), each with a plain getter and
 * setter and no checks, so unset values stay null.
 */
package com.norvitro.objects;

public class BrokerCodeDetilObjects
{

	private String mBrokercode;
	private String mBrokername;
	private String mEUIN;

	public String getmBrokercode()
	{
		return mBrokercode;
	}

	public void setmBrokercode(String mbrokercode)
	{
		this.mBrokercode = mbrokercode;
	}

	public String getmBrokername()
	{
		return mBrokername;
	}

	public void setmBrokername(String mbrokername)
	{
		this.mBrokername = mbrokername;
	}

	public String getmEUIN() {
		return mEUIN;
	}

	public void setmEUIN(String mEUIN) {
		this.mEUIN = mEUIN;
	}
}
