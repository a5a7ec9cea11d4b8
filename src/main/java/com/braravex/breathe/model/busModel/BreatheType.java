/*
 * Holds one breathing-type entry for display and playback: a play/stop flag, an id, a title and
 * type string, a start delay, an interlude resource, and paired play-state and stop-state values
 * for the image, text colour, progress colour and progress background. The class does not choose
 * between the pairs itself; a reader checks isPlaying() and calls the matching play or stop
 * getter. Every setter stores its argument unchanged, with no null or format check. The object is
 * Serializable, so the whole entry can be passed as one value.
 */
package com.braravex.breathe.model.busModel;

import java.io.Serializable;

public class BreatheType implements Serializable{

	/**
	 * Fixed serialization version; changing it makes entries serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 7791942647080411369L;

	private boolean playing;
	/** id */
	private int id;
	/** 二级标题 */
	private String title;
	/** 播放时，图片 */
	private String stopImageResource;
	/** 停止时图片 */
	private String playImageResource;
	/** 背景色值 */
	private String bgColor;
	/** 首次播放倒计时 */
	private long delay;
	/** 停止时，文本色值 */
	private String stopTextColor;
	/** 播放时，文本色值  */
	private String playTextColor;
	/** 停止时，进度条色值 */
	private String stopProgressColor;
	/** 播放时，进度条色值  */
	private String playProgressColor;
	/** 停止时，进度条层底色  */
	private String stopProgressBgColor;
	/** 播放时，进度条层底色  */
	private String playProgressBgColor;
	
	/** 类型一级 */
	private String mtype;
	
	/** 页面跳转 */
	private boolean pagerChange;
	
	/**
	 * 间奏音乐资源
	 */
	private String interludeMusicResource;
	
	
	public boolean isPlaying() {
		return playing;
	}
	/**
	 * Flipping the flag changes no colour or image field; it only changes which play or stop pair
	 * a reader should use.
	 */
	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStopImageResource() {
		return stopImageResource;
	}
	public void setStopImageResource(String stopImageResource) {
		this.stopImageResource = stopImageResource;
	}
	public String getPlayImageResource() {
		return playImageResource;
	}
	public void setPlayImageResource(String playImageResource) {
		this.playImageResource = playImageResource;
	}
	/**
	 * Colours here and in the getters below are kept as strings and never parsed in this class, so
	 * a malformed value fails only where it is parsed.
	 */
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public long getDelay() {
		return delay;
	}
	/**
	 * Stored as given, with no unit conversion or range check, so a zero or negative delay is
	 * passed on as it is.
	 */
	public void setDelay(long delay) {
		this.delay = delay;
	}
	public String getPlayTextColor() {
		return playTextColor;
	}
	public void setPlayTextColor(String playTextColor) {
		this.playTextColor = playTextColor;
	}
	public String getStopTextColor() {
		return stopTextColor;
	}
	public void setStopTextColor(String stopTextColor) {
		this.stopTextColor = stopTextColor;
	}
	public String getPlayProgressColor() {
		return playProgressColor;
	}
	public void setPlayProgressColor(String playProgressColor) {
		this.playProgressColor = playProgressColor;
	}
	public String getStopProgressColor() {
		return stopProgressColor;
	}
	public void setStopProgressColor(String stopProgressColor) {
		this.stopProgressColor = stopProgressColor;
	}
	public String getPlayProgressBgColor() {
		return playProgressBgColor;
	}
	public void setPlayProgressBgColor(String playProgressBgColor) {
		this.playProgressBgColor = playProgressBgColor;
	}
	public String getStopProgressBgColor() {
		return stopProgressBgColor;
	}
	public void setStopProgressBgColor(String stopProgressBgColor) {
		this.stopProgressBgColor = stopProgressBgColor;
	}
	/**
	 * 类型
	 */
	public String getMtype() {
		return mtype;
	}
	/**
	 * 类型
	 */
	public void setMtype(String mtype) {
		this.mtype = mtype;
	}
	/**
	 * 页面跳转
	 * @return
	 */
	public boolean isPagerChange() {
		return pagerChange;
	}
	/**
	 * 页面跳转
	 */
	public void setPagerChange(boolean pagerChange) {
		this.pagerChange = pagerChange;
	}
	public String getInterludeMusicResource() {
		return interludeMusicResource;
	}
	public void setInterludeMusicResource(String interludeMusicResource) {
		this.interludeMusicResource = interludeMusicResource;
	}
	
	
	
}
