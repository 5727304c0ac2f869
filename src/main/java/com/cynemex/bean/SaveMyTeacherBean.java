/*
 * Adds no members to ResultBean, so it behaves exactly like its base under a separate type name.
 */
package com.cynemex.bean;

public class SaveMyTeacherBean extends ResultBean {
}
