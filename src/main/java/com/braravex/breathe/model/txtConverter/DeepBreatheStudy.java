/*
 * Stores one deep-breathing script record as a Realm object and maps it to a local text file.
 * Every public getter and setter goes through the realmGet$/realmSet$ method for its field, and in
 * this class those methods read and write the plain fields. getRealPath builds the path under
 * AppConfig.deepBreatheDir from a version prefix, a name derived from musicurl and a ".txt"
 * suffix. isExist checks that path, so both results depend on musicurl and curver being set first.
 */
package com.braravex.breathe.model.txtConverter;

import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.utils.PathUtils;
import com.braravex.breathe.utils.StringUtils;

import io.realm.RealmObject;
import io.realm.DeepBreatheStudyRealmProxyInterface;

public class DeepBreatheStudy extends RealmObject implements DeepBreatheStudyRealmProxyInterface {
	private String id;

	private String musictype;

	private String resdesc;

	private String resurl;

	private String makerid;

	private String musicdesc;

	private String musicurl;

	private String musiclength;

	private String curver;

	private String needcoin;

	private int updated_at;

	private boolean playing = false;

	/**
	 * Going through realmGet$id rather than the field means a subclass that overrides the accessor
	 * changes what this getter returns.
	 */
	public String getId() {
		return this.realmGet$id();
	}

	public void setId(String id) {
		this.realmSet$id(id);
	}

	public String getMusictype() {
		return realmGet$musictype();
	}

	public void setMusictype(String musictype) {
		this.realmSet$musictype(musictype);
	}

	public String getResdesc() {
		return realmGet$resdesc();
	}

	public void setResdesc(String resdesc) {
		this.realmSet$resdesc(resdesc);
	}

	public String getResurl() {
		return this.realmGet$resurl();
	}

	public void setResurl(String resurl) {
		this.realmSet$resurl(resurl);
	}

	public String getMakerid() {
		return realmGet$makerid();
	}

	public void setMakerid(String makerid) {
		this.realmSet$makerid(makerid);
	}

	public String getMusicdesc() {
		return realmGet$musicdesc();
	}

	public void setMusicdesc(String musicdesc) {
		this.realmSet$musicdesc(musicdesc);
	}

	public String getMusicurl() {
		return this.realmGet$musicurl();
	}

	public void setMusicurl(String musicurl) {
		this.realmSet$musicurl(musicurl);
	}

	/**
	 * The length is kept as a string and never parsed here, so any text, including null, is stored
	 * as given.
	 */
	public String getMusiclength() {
		return this.realmGet$musiclength();
	}

	public void setMusiclength(String musiclength) {
		this.realmSet$musiclength(musiclength);
	}

	public String getCurver() {
		return this.realmGet$curver();
	}

	public void setCurver(String curver) {
		this.realmSet$curver(curver);
	}

	public String getNeedcoin() {
		return this.realmGet$needcoin();
	}

	public void setNeedcoin(String needcoin) {
		this.realmSet$needcoin(needcoin);
	}

	/**
	 * The update marker is a plain int, with no conversion applied on read or write.
	 */
	public int getUpdated_at() {
		return this.realmGet$updated_at();
	}

	public void setUpdated_at(int updated_at) {
		this.realmSet$updated_at(updated_at);
	}

	/**
	 * 文件的真实路径
	 */
	public String getRealPath() {
		String realPath = "";
		if (StringUtils.isEmpty(this.getMusicurl())) {
			// musicurl 为空
			realPath = "";
		} else {// musicurl不为空
			// The version in the name keeps each curver of the same URL in its own file, so an
			// updated script does not reuse the older saved copy.
			String version = StringUtils.isEmpty(this.getCurver()) ? "v0"
					: "v" + this.getCurver();
			// The ".txt" suffix is always appended, even if the derived name already ends in it.
			// deepBreatheDir is joined with no separator added, so it must end with one for the
			// file to land inside that directory.
			realPath = AppConfig.deepBreatheDir + version + "_"
					+ CommonUtils.url2FileName(this.getMusicurl()) + ".txt";
		}
		return realPath;
	}

	/**
	 * 文件是否存在
	 */
	public boolean isExist() {
		return PathUtils.pathIsExist(getRealPath());
	}

	/**
	 * These overrides satisfy the Realm proxy interface by reading and writing the fields
	 * directly; the public accessors above call them.
	 */
	@Override
	public String realmGet$curver() {
		return this.curver;
	}

	@Override
	public String realmGet$id() {
		return this.id;
	}

	@Override
	public String realmGet$makerid() {
		return this.makerid;
	}

	@Override
	public String realmGet$musicdesc() {
		return this.musicdesc;
	}

	@Override
	public String realmGet$musiclength() {
		return this.musiclength;
	}

	@Override
	public String realmGet$musictype() {
		return this.musictype;
	}

	@Override
	public String realmGet$musicurl() {
		return this.musicurl;
	}

	@Override
	public String realmGet$needcoin() {
		return this.needcoin;
	}

	@Override
	public String realmGet$resdesc() {
		return this.resdesc;
	}

	@Override
	public String realmGet$resurl() {
		return this.resurl;
	}

	/**
	 * The int marker passes straight through, with no conversion.
	 */
	@Override
	public int realmGet$updated_at() {
		return this.updated_at;
	}

	@Override
	public void realmSet$curver(String curver) {
		this.curver = curver;
	}

	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$makerid(String makerid) {
		this.makerid = makerid;
	}

	@Override
	public void realmSet$musicdesc(String musicdesc) {
		this.musicdesc = musicdesc;
	}

	@Override
	public void realmSet$musiclength(String musiclength) {
		this.musiclength = musiclength;
	}

	@Override
	public void realmSet$musictype(String musictype) {
		this.musictype = musictype;
	}

	@Override
	public void realmSet$musicurl(String musicurl) {
		this.musicurl = musicurl;
	}

	@Override
	public void realmSet$needcoin(String needcoin) {
		this.needcoin = needcoin;
	}

	@Override
	public void realmSet$resdesc(String resdesc) {
		this.resdesc = resdesc;
	}

	@Override
	public void realmSet$resurl(String resurl) {
		this.resurl = resurl;
	}

	@Override
	public void realmSet$updated_at(int updated_at) {
		this.updated_at = updated_at;
	}
}
