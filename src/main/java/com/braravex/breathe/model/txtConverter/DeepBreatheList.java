/*
 * One step of a breathing exercise: how long it lasts, which breathing action it uses and its
 * abdominal type. The action is an int code matching one of the BREATHE_TYPE_ constants, 0 for
 * hold through 4 for mouth exhale.
 */
package com.braravex.breathe.model.txtConverter;

import java.io.Serializable;

public class DeepBreatheList implements Serializable{

	private static final long serialVersionUID = 1019231900561036163L;
	/** 
	 * 吸气通过鼻腔
	 */
	public static final int BREATHE_TYPE_INSPIRATORY_NOSE = 1;
	/** 
	 * 呼气通过鼻腔
	 */
	public static final int BREATHE_TYPE_EXPIRATION_NOSE = 2;
	/** 
	 * 吸气通过口腔
	 */
	public static final int BREATHE_TYPE_INSPIRATORY_MOUTH = 3;
	/** 
	 * 呼气通过口腔
	 */
	public static final int BREATHE_TYPE_EXPIRATION_MOUTH = 4;
	
	/**
	 * 憋住不动
	 */
	public static final int BREATHE_TYPE_HOLD = 0;
	
	
	/** 时长 */
	private int time;
	/** 呼吸状态(1:吸气通过鼻腔,2:呼气通过鼻腔,3:吸气通过口腔,4:呼气通过口腔,0:憋住不动) */
	private int breatheType;
	/** 腹式呼吸类型(正式或反式的腹式呼吸动作) */
	private int abdominalType;
	
	public void setAbdominalType(int abdominalType) {
		this.abdominalType = abdominalType;
	}

	public int getAbdominalType() {
		return abdominalType;
	}

	/**
	 * Accepts any int; only 0 to 4 match the constants above, and other values are stored
	 * unchanged.
	 */
	public void setBreatheType(int breatheType) {
		this.breatheType = breatheType;
	}

	public int getBreatheType() {
		return breatheType;
	}

	/**
	 * Stored raw, with no unit conversion, so zero or negative times pass through.
	 */
	public void setTime(int time) {
		this.time = time;
	}

	public int getTime() {
		return time;
	}
	
}
