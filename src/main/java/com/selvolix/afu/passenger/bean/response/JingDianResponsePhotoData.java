/*
 * Holds the path of one scenic-spot photo, read and written through one getter and setter, with a
 * fixed serialization id.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

/**
 * <p>description：景点图片实体类</p>
 */
public class JingDianResponsePhotoData implements Serializable {

    private static final long serialVersionUID = -2147641730398284359L;

    private String PhotoPath;

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String photoPath) {
        PhotoPath = photoPath;
    }
}
