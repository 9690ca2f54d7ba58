/*
 * Holds one user's record as plain fields with getters and setters; the converter test fills it
 * from a JSON reply, and fields absent from the reply keep their defaults, null or zero.
 */
package com.lanroren.ad.model;

public class JmUser {
	private double mJmMoney;
	private String mPetName;
	private String mName;
	private long mId;
	private String mUserUNI;

	public double getmJmMoney() { return mJmMoney; }
	public void setmJmMoney(double mJmMoney) { this.mJmMoney = mJmMoney; }
	public String getmPetName() { return mPetName; }
	public void setmPetName(String mPetName) { this.mPetName = mPetName; }
	public String getmName() { return mName; }
	public void setmName(String mName) { this.mName = mName; }
	public long getmId() { return mId; }
	public void setmId(long mId) { this.mId = mId; }
	public String getmUserUNI() { return mUserUNI; }
	public void setmUserUNI(String mUserUNI) { this.mUserUNI = mUserUNI; }
}
