/*
 * Holds three int message counts and a separate hasUnRead flag. It implements Serializable so it
 * can be written with Java object serialization.
 */
package com.meldatro.meldatro.module.response;

import java.io.Serializable;

/********************************************************
 * 云端获取是否存在未读消息对象
 *************************************************/
public class NewMessageResponse implements Serializable{

	public int sysMessage;
	public int subMessage;
	public int keyMessage;
	/**
	 * Not derived from the counts but stored as given, so it can disagree with them, for example
	 * true while all three counts are 0.
	 */
	public boolean hasUnRead;

	public int getKeyMessage() {
		return keyMessage;
	}

	public int getSubMessage() {
		return subMessage;
	}

	public int getSysMessage() {
		return sysMessage;
	}

	public boolean isHasUnRead(){
		return hasUnRead;
	}

	public void setHasUnRead(boolean hasUnRead) {
		this.hasUnRead = hasUnRead;
	}

	public void setKeyMessage(int keyMessage) {
		this.keyMessage = keyMessage;
	}

	public void setSubMessage(int subMessage) {
		this.subMessage = subMessage;
	}

	public void setSysMessage(int sysMessage) {
		this.sysMessage = sysMessage;
	}
}
