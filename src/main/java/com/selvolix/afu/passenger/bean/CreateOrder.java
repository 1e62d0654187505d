/*
 * Wraps a CreateOrderData payload with the paging integers PageCount and PageIndex, both 0 until
 * set.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class CreateOrder implements Serializable {

    private static final long serialVersionUID = 7538467023628519343L;
    private int PageCount;
    private int PageIndex;
    /**
     * Created eagerly, so getData() can be filled in place without calling setData; setData(null)
     * would drop it.
     */
    private CreateOrderData Data = new CreateOrderData();


    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public CreateOrderData getData() {
        return Data;
    }

    public void setData(CreateOrderData data) {
        Data = data;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }
}
