/*
 * Member profile returned by login, held as a plain mutable bean with one getter and setter per
 * field and no validation. Since every field is saved by its runtime type, the Java type chosen
 * here decides how each value is stored: the int, float and long fields go in as numbers, the rest
 * as strings. Changing a field's type or name therefore changes what is written, and values saved
 * under the old form will not match the new one.
 */
package com.talravik.membersystem.bean.net.response;

/**
 * 登录/会员信息，CkyUtils 把每个字段按运行时类型存进 SharedPreferences
 */
public class ResultLogin {
    /**
     * Kept as a string, so ids compare as text, not as numbers.
     */
    private String id;
    private String mobile;
    /**
     * Password, mobile numbers, ID card and bank fields are all plain strings; this class does no
     * masking or checking of them.
     */
    private String password;
    private String realname;
    /**
     * Integer code whose meanings are defined outside this class; a field left unset keeps Java's
     * default of 0.
     */
    private int idType;
    private String idcardBlur;
    /**
     * idcardBlur and idcard are separate fields; this class does not derive one from the other.
     */
    private String idcard;
    private String identificationTime;
    /**
     * The accessor names getuType and setuType keep the lower-case u; renaming them to getUType
     * would change the bean property name to UType for tools that go by getters.
     */
    private String uType;
    private int uniqueKey;
    /**
     * memberLevel is an int while ResultCardLevel carries level values as strings, so comparing
     * the two needs a parse.
     */
    private int memberLevel;
    private String memberCard;
    /**
     * The only float field, so fractional values survive here, unlike in the int fields.
     */
    private float levelRatio;
    private String investeType;
    private String fundType;
    private String evaDate;
    /**
     * An int, not a boolean; the class imposes no range, so callers decide which values count as
     * set.
     */
    private int isBuy;
    private String bankNumber;
    private String bankName;
    private String reserveMobile;
    private String bankAuthTime;
    private String refereeMobile;
    private String referee;
    private String qrcode;
    /**
     * status and gender are int codes with no range checks; an unset value reads as 0.
     */
    private int status;
    private String clientId;
    private int gender;
    private String birthdayFormat;
    private String birthday;
    /**
     * The only long field, so values at or beyond 2^31 fit here where an int would overflow.
     */
    private long createTime;
    /**
     * validateCode and ipAddress sit on the profile bean too, so they are persisted along with the
     * rest.
     */
    private String validateCode;
    private String ipAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdcardBlur() {
        return idcardBlur;
    }

    public void setIdcardBlur(String idcardBlur) {
        this.idcardBlur = idcardBlur;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdentificationTime() {
        return identificationTime;
    }

    public void setIdentificationTime(String identificationTime) {
        this.identificationTime = identificationTime;
    }

    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public int getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(int uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberCard() {
        return memberCard;
    }

    public void setMemberCard(String memberCard) {
        this.memberCard = memberCard;
    }

    public float getLevelRatio() {
        return levelRatio;
    }

    public void setLevelRatio(float levelRatio) {
        this.levelRatio = levelRatio;
    }

    public String getInvesteType() {
        return investeType;
    }

    public void setInvesteType(String investeType) {
        this.investeType = investeType;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getEvaDate() {
        return evaDate;
    }

    public void setEvaDate(String evaDate) {
        this.evaDate = evaDate;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getReserveMobile() {
        return reserveMobile;
    }

    public void setReserveMobile(String reserveMobile) {
        this.reserveMobile = reserveMobile;
    }

    public String getBankAuthTime() {
        return bankAuthTime;
    }

    public void setBankAuthTime(String bankAuthTime) {
        this.bankAuthTime = bankAuthTime;
    }

    public String getRefereeMobile() {
        return refereeMobile;
    }

    public void setRefereeMobile(String refereeMobile) {
        this.refereeMobile = refereeMobile;
    }

    public String getReferee() {
        return referee;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthdayFormat() {
        return birthdayFormat;
    }

    public void setBirthdayFormat(String birthdayFormat) {
        this.birthdayFormat = birthdayFormat;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
