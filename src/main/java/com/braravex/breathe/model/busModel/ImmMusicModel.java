/*
 * Pairs an int audio-type mode with the string in rawName. The constructor sets both, and neither
 * value is validated, so a null or empty rawName is kept as given.
 */
package com.braravex.breathe.model.busModel;

import java.io.Serializable;

public class ImmMusicModel implements Serializable {

	private static final long serialVersionUID = -4922043449451260412L;
	// 播放的音频类型
	private int model;
	private String rawName;


	public ImmMusicModel(int model, String rawName) {
		this.model = model;
		this.rawName = rawName;
	}

	public int getModel() {
		return model;
	}

	public void setModel(int model) {
		this.model = model;
	}

	public String getRawName() {
		return rawName;
	}

	public void setRawName(String rawName) {
		this.rawName = rawName;
	}

	

}
