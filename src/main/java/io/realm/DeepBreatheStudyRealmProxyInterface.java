/*
 * Declares a get/set pair for each of eleven DeepBreatheStudy columns: ten String values and the
 * int updated_at. They come in the same order as BreatheMusicRealmProxyInterface, minus musicurla.
 */
package io.realm;


/**
 * Field accessors of DeepBreatheStudy, implemented by the model class itself (plain fields).
 */
public interface DeepBreatheStudyRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$musictype();
    public void realmSet$musictype(String value);
    public String realmGet$resdesc();
    public void realmSet$resdesc(String value);
    public String realmGet$resurl();
    public void realmSet$resurl(String value);
    public String realmGet$makerid();
    public void realmSet$makerid(String value);
    public String realmGet$musicdesc();
    public void realmSet$musicdesc(String value);
    /**
     * musicurl is followed directly by musiclength; this interface has no musicurla column.
     */
    public String realmGet$musicurl();
    public void realmSet$musicurl(String value);
    public String realmGet$musiclength();
    public void realmSet$musiclength(String value);
    public String realmGet$curver();
    public void realmSet$curver(String value);
    public String realmGet$needcoin();
    public void realmSet$needcoin(String value);
    /**
     * The only int accessor; every other column is read and written as a String.
     */
    public int realmGet$updated_at();
    public void realmSet$updated_at(int value);
}
