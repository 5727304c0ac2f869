/*
 * Pairs a task id with its name. The no-argument constructor leaves both null for later
 * assignment.
 */
package com.cynemex.bean;

public class CurrentTaskBean {
    public String taskId;
    public String taskName;

    public CurrentTaskBean() {
    }

    public CurrentTaskBean(String taskId, String taskName) {
        this.taskId = taskId;
        this.taskName = taskName;
    }
}
