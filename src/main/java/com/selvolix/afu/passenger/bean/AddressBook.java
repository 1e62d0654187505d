package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

/**
 * 联系人: the passenger contact (name and phone), kept in CacheManager and passed as "ADDRESS_BOOK".
 */
public class AddressBook implements Serializable {

    private String name;
    private String phone;

    public AddressBook() {
    }

    public AddressBook(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
