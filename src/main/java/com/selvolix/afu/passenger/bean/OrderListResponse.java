/*
 * Holds one page of order results: DataCount as reported and DataResult as a list of
 * OrderDetailResponse. The list starts empty rather than null, and DataCount is never derived from
 * its size.
 */
package com.selvolix.afu.passenger.bean;

import com.selvolix.afu.passenger.bean.response.OrderDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListResponse implements Serializable {

    private int DataCount;
    private List<OrderDetailResponse> DataResult = new ArrayList<>();

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }

    public List<OrderDetailResponse> getDataResult() {
        return DataResult;
    }

    public void setDataResult(List<OrderDetailResponse> dataResult) {
        DataResult = dataResult;
    }
}
