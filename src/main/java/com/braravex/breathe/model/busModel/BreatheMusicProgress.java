/*
 * Holds one snapshot of audio playback progress: the total length, the current position and the
 * path of the file being played. Each setter stores its value unchanged, with no range check, so a
 * caller can set a position past the duration.
 */
package com.braravex.breathe.model.busModel;

import java.io.Serializable;

/**
 * 正在播放的音频的播放进度
 */
public class BreatheMusicProgress implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 2730082054205058715L;
	private int playerDuration;
	private int playerCurrentPosition;
	/**
	 * Path of the file this progress belongs to; null is stored and returned as given.
	 */
	private String filePath;

	/**
	 * int 音频播放总长度
	 * @return
	 */
	public int getPlayerDuration() {
		return playerDuration;
	}
	/**
	 * int 音频播放总长度
	 */
	public void setPlayerDuration(int playerDuration) {
		this.playerDuration = playerDuration;
	}
	/**
	 * int 音频当前播放进度
	 * @return
	 */
	public int getPlayerCurrentPosition() {
		return playerCurrentPosition;
	}
	/**
	 * int 音频当前播放进度
	 */
	public void setPlayerCurrentPosition(int playerCurrentPosition) {
		this.playerCurrentPosition = playerCurrentPosition;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
}
