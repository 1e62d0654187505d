/*
 * Wraps a list of Question items together with a separate int count; nothing here ties DataCount
 * to the list size, and the list reference is stored and returned as given.
 */
package com.selvolix.afu.passenger.bean.response;

import com.selvolix.afu.passenger.bean.Question;

import java.util.List;

/**
 * <p>description：常见问题列表实体类</p>
 */
public class QuestionResponse {
    private int DataCount;
    private List<Question> DataResult;

    public int getDataCount() {
        return DataCount;
    }

    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }

    public List<Question> getDataResult() {
        return DataResult;
    }

    public void setDataResult(List<Question> dataResult) {
        DataResult = dataResult;
    }

}
