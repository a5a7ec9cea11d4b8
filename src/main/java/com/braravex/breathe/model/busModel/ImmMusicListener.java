/*
 * Pairs a MediaPlayer completion callback with an int mode for the type of audio it belongs to.
 * The constructor sets both, and the setters can replace either later.
 */
package com.braravex.breathe.model.busModel;

import android.media.MediaPlayer;

import java.io.Serializable;

public class ImmMusicListener implements Serializable {
	private static final long serialVersionUID = -5199239219912668137L;
	// 音乐监听
	private MediaPlayer.OnCompletionListener listener;
	// 播放的音频类型
	private int mode;

	public ImmMusicListener(int mode, MediaPlayer.OnCompletionListener listener) {
		this.mode = mode;
		this.listener = listener;
	}

	public MediaPlayer.OnCompletionListener getListener() {
		return listener;
	}

	/**
	 * Replacing the listener here does not register it with any MediaPlayer; it only changes what
	 * getListener returns.
	 */
	public void setListener(MediaPlayer.OnCompletionListener listener) {
		this.listener = listener;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

}
