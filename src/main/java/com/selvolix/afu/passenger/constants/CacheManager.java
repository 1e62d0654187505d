/*
 * Keeps the passenger's token, member info, city list, contact and version code in memory and in
 * PreferencesManager storage, behind one shared instance. Each setter updates the field and then
 * stores the value, or removes the stored key when given null (or -1 for the version code). The
 * token, city and member getters fill a null field from storage and return an empty value instead
 * of null. The contact and version code are read from storage on every call.
 */
package com.selvolix.afu.passenger.constants;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.selvolix.afu.passenger.bean.AddressBook;
import com.selvolix.afu.passenger.bean.response.AreaResponse;
import com.selvolix.afu.passenger.bean.response.MemberInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> A cache manager, you can put objects into it with a key,and retrieve them. </p>
 * <p> 一个缓存管理器，你可以放置object 以及一个 key值，用于取出</p>
 */

public class CacheManager {


    /**
     * The single shared instance is created on the first getInstance call; the method is
     * synchronized, so two threads calling it first still create only one.
     */
    private static CacheManager cacheManager;


    /**
     * 获取实例
     *
     * @return CacheManager
     */
    public static synchronized CacheManager getInstance() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        return cacheManager;
    }


    /**
     * 设置用户详情
     *
     * @param userEntity 用户详情
     */
    public void setUserEntity(MemberInfoResponse userEntity) {
        this.userEntity = userEntity;
        if (userEntity == null) {
            PreferencesManager.remove(PreferencesManagerKey.USER_ENTITY);
        } else {
            PreferencesManager.putObject(PreferencesManagerKey.USER_ENTITY, userEntity);
        }
    }

    /**
     * 设置城市详情
     *
     * @param city 城市详情
     */
    public void setArea(List<AreaResponse> city) {
        this.city = city;
        if (city == null) {
            PreferencesManager.remove(PreferencesManagerKey.CITY);
        } else {
            PreferencesManager.putObject(PreferencesManagerKey.CITY, city);
        }
    }

    /**
     * 设置token
     *
     * @param token 设置token
     */
    public void setToken(String token) {
        this.token = token;
        if (token == null) {
            PreferencesManager.remove(PreferencesManagerKey.TOKEN);
        } else {
            PreferencesManager.putObject(PreferencesManagerKey.TOKEN, token);
        }
    }

    /**
     * 获取缓存token
     *
     * @return token，没有时为空字符串
     */
    public String getToken() {
        if (token == null) {
            // When no token is stored the field stays null, so each call reads storage again until
            // setToken gives a value; callers get an empty string, never null.
            token = PreferencesManager.getObject(PreferencesManagerKey.TOKEN, String.class);
        }
        return token == null ? "" : token;
    }


    /**
     * 获取缓存的城市信息
     *
     * @return 城市列表
     */
    public List<AreaResponse> getArea() {
        if (city == null) {
            Gson gson = new Gson();
            // The list is read as a string and parsed with a TypeToken because List<AreaResponse>
            // has no Class object that keeps the element type. A missing key leaves city null, and
            // an empty list is returned.
            city = gson.fromJson(PreferencesManager.getString(PreferencesManagerKey.CITY), new TypeToken<List<AreaResponse>>() {
            }.getType());
        }
        return city == null ? new ArrayList<>() : city;
    }

    /**
     * 获取缓存的 userEntity
     *
     * @return UserEntity
     */
    public MemberInfoResponse getUserEntity() {
        if (userEntity == null) {
            userEntity = PreferencesManager.getObject(PreferencesManagerKey.USER_ENTITY, MemberInfoResponse.class);
        }
        // The default MemberInfoResponse is not kept in the field, so changes made to it are lost
        // and the next call reads storage again.
        return userEntity == null ? new MemberInfoResponse() : userEntity;
    }
    /**
     * 获取缓存的 versionCode
     *
     * @return versionCode，没有时为0
     */
    public int getVersionCode() {
         // Storage is read on every call and overwrites the field, so after setVersionCode(-1)
         // this returns 0 even though the field held -1.
         Integer temp = PreferencesManager.getObject(PreferencesManagerKey.VERSION_CODE, Integer.class);
         if (temp == null){
             versionCode = 0;
         }else {
             versionCode = temp;
         }
        return versionCode;
    }
    /**
     * 设置 versionCode，-1 时清除
     *
     * @param num versionCode
     */
    public  void setVersionCode(int num) {
        this.versionCode = num;
        // -1 clears the stored value; any other number, including 0, is stored.
        if (num == -1) {
            PreferencesManager.remove(PreferencesManagerKey.VERSION_CODE);
        } else {
            PreferencesManager.putObject(PreferencesManagerKey.VERSION_CODE, versionCode);
        }
    }
    /**
     * 获取缓存的 联系人
     *
     * @return 联系人
     */
    public AddressBook getContact() {
        AddressBook temp =  PreferencesManager.getObject(PreferencesManagerKey.CONTACT, AddressBook.class);
        if (temp == null){
            contact = new AddressBook();
        }else {
            contact = temp;
        }
        return contact;
    }

    public void setContact(AddressBook contact) {
        this.contact = contact;
        if (contact == null) {
            PreferencesManager.remove(PreferencesManagerKey.CONTACT);
        } else {
            PreferencesManager.putObject(PreferencesManagerKey.CONTACT, contact);
        }
    }
    /**
     * 退出登录
     */
    public void loginOut() {
        // Only the token and member info are cleared; the city list, contact and version code stay
        // cached and stored.
        setToken(null);
        setUserEntity(null);
    }

    private  int versionCode;
    private String token;                        //用户token信息
    private  AddressBook contact;                        //联系人信息
    private List<AreaResponse> city;                        //城市信息
    private MemberInfoResponse userEntity;                //用户信息
}
