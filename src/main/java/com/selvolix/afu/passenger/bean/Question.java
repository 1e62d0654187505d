/*
 * Pairs one question string with its answer string. Both start null, and the setters only assign.
 */
package com.selvolix.afu.passenger.bean;

import java.io.Serializable;

public class Question implements Serializable {

    private String Question;
    private String Answer;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
