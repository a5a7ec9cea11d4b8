/*
 * Describes one breathing exercise: a count for the preparation phase, an abdominal-breathing type
 * (TYPE_NORMAL or TYPE_REVERSE), and an ordered list of DeepBreatheList steps. All values are
 * stored as given, with no check against the type constants.
 */
package com.braravex.breathe.model.txtConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 呼吸研究实体类
 */
public class BreatheStudy implements Serializable {

	private static final long serialVersionUID = 6972507156012473146L;

	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_REVERSE = 2;

	/**
	 * 初始化次数
	 */
	private int countOfPre;
	
	/**
	 * 腹式呼吸的类型（正式还是反式腹式呼吸）
	 */
	private int AbdominalType;
	
	/**
	 * The list reference is stored and returned as is, so changes made through it are seen by
	 * every holder of this object.
	 */
	private List<DeepBreatheList> breatheList;
	
	public int getCountOfPre() {
		return countOfPre;
	}

	public void setCountOfPre(int countOfPre) {
		this.countOfPre = countOfPre;
	}

	public List<DeepBreatheList> getBreatheList() {
		return breatheList;
	}

	public void setBreatheList(List<DeepBreatheList> breatheList) {
		this.breatheList = breatheList;
	}

	public int getAbdominalType() {
		return AbdominalType;
	}

	public void setAbdominalType(int abdominalType) {
		AbdominalType = abdominalType;
	}
}
