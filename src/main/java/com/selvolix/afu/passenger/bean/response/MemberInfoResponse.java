/*
 * Holds a member's profile as a serializable set of string fields, each exposed by a getter and
 * setter that store and return the value unchanged. Profile data such as names, phones, email,
 * gender, birthday and photo sits in the same object as VerificationCode, OldPassword and
 * Password, so one instance can carry both kinds.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

/**
 * <p>description：用户信息实体类</p>
 */
public class MemberInfoResponse implements Serializable {

    /**
     * Keeping this value fixed lets previously serialized instances still load after the class
     * gains members, as long as existing field types stay compatible.
     */
    private static final long serialVersionUID = 7948410817120015969L;
    /**
     * Every field is a String, so values such as Birthday and Gender are kept as the exact text
     * given to the setter, with no parsing or validation.
     */
    private String FCityName;
    private String PhotoPath;
    private String TokenID;
    private String Phone;
    private String HID;
    private String Img;
    private String Email;
    private String VerificationCode;
    private String AreaID;
    private String PhotoName;
    private String Name;
    private String Commphone;
    /**
     * Like every field here it is stored exactly as passed, null included.
     */
    private String OldPassword;
    private String NickName;
    private String Gender;
    private String Birthday;
    private String Password;

    public String getFCityName() {
        return FCityName;
    }

    /**
     * The parameter has the field's own name, so the this. prefix is required here and in setHID;
     * the other setters take a lower-case parameter and assign without it.
     */
    public void setFCityName(String FCityName) {
        this.FCityName = FCityName;
    }

    public String getHID() {
        return HID;
    }

    public void setHID(String HID) {
        this.HID = HID;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCommphone() {
        return Commphone;
    }

    public void setCommphone(String commphone) {
        Commphone = commphone;
    }

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    public String getPhotoName() {
        return PhotoName;
    }

    public void setPhotoName(String photoName) {
        PhotoName = photoName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

}
