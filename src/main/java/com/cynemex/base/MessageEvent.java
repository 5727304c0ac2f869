/*
 * Carries one EventBus message. Each constructor sets businessType plus one group of payload
 * fields. The fields it does not set keep Java defaults: null for message and addTaskRecordBean, 0
 * for userId, false for flag. A receiver should switch on businessType before it reads any
 * payload.
 */
package com.cynemex.base;

import com.cynemex.bean.AddTaskRecordBean;

/**
 * EventBus message. businessType tells what happened; the other fields carry its data.
 */
public class MessageEvent {

    /**
     * Values for businessType. Receivers tell events apart by comparing against these constants.
     */
    public static final int APP_LOGIN = 18;
    public static final int APP_LOGOUT = 19;

    public int businessType;
    public String message;
    public int userId;
    public boolean flag;
    public AddTaskRecordBean addTaskRecordBean;

    public MessageEvent(int businessType) {
        this.businessType = businessType;
    }

    public MessageEvent(int businessType, String message) {
        this.businessType = businessType;
        this.message = message;
    }

    public MessageEvent(int businessType, boolean flag) {
        this.businessType = businessType;
        this.flag = flag;
    }

    public MessageEvent(int businessType, int userId, boolean flag) {
        this.businessType = businessType;
        this.userId = userId;
        this.flag = flag;
    }

    public MessageEvent(int businessType, AddTaskRecordBean addTaskRecordBean) {
        this.businessType = businessType;
        this.addTaskRecordBean = addTaskRecordBean;
    }

    /**
     * Returns null unless the event was built with the (int, String) constructor.
     */
    public String getMessage() {
        return message;
    }
}
