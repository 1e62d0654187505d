/*
 * Carries the values returned after a login (cell phone, photo path, token and user name), each
 * stored and returned unchanged through a plain getter and setter.
 */
package com.selvolix.afu.passenger.bean.response;

/**
 * <p>description：登录响应实体对象</p>
 */
public class LoginResponse {
    private String CellPhone;
    private String PhotoPath;
    /**
     * Stays null until setTokenID is called, because no getter in this class supplies a default or
     * checks the value.
     */
    private String TokenID;
    private String UserName;

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
