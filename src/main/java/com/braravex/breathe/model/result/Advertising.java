/*
 * Holds one advertisement: an id, title, content, link, image address and a display-frequency
 * code. The frequency is a string, and the FREQUENCY_ constants name the codes "0" to "4", but the
 * setter accepts any string without checking it. The link and image getters normalize what they
 * return, so callers always receive a non-null, trimmed string.
 */
package com.braravex.breathe.model.result;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 广告实体类
 */
public class Advertising implements Serializable{

	private static final long serialVersionUID = -2855555966805257330L;
	/**
	 * Codes intended for the frequency field; "0" is the closed setting.
	 */
	public static final String FREQUENCY_EVERY_TIME = "1";
	public static final String FREQUENCY_EVERY_DAY = "2";
	public static final String FREQUENCY_EVERY_3_DAY = "3";
	public static final String FREQUENCY_EVERY_WEEK = "4";
	public static final String FREQUENCY_CLOSE = "0";
	
	private String adid;
	
	private String title;
	
	private String content;
	
	private String linkurl;
	
	private String imageurl;
	
	private String frequency;

	public String getAdid() {
		return adid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkurl() {
		// A non-empty link is returned with surrounding whitespace removed, a null or empty one as "".
		if(!TextUtils.isEmpty(this.linkurl)){
		return this.linkurl.trim() ;
		}else{
			return "";
		}
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getImageurl() {
		// Same rule as getLinkurl. For example, " a.png " comes back as "a.png", and null or ""
		// comes back as "". A value of only spaces passes the isEmpty test and then trims to "".
		if(!TextUtils.isEmpty(this.imageurl)){
			return this.imageurl.trim() ;
			}else{
				return "";
			}
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	
	
}
