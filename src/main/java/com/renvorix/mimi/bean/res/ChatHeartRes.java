/*
 * Carries one value, heartNumber, kept as a string rather than a number.
 */
package com.renvorix.mimi.bean.res;

public class ChatHeartRes {

    private String heartNumber;

    public String getHeartNumber() {
        return heartNumber;
    }

    public void setHeartNumber(String heartNumber) {
        this.heartNumber = heartNumber;
    }
}
