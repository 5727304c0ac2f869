/*
 * Gathers every detail field a SysMessageBean can point to into one flat class, so any one message
 * fills only some of them and leaves the rest null, or 0.0 for gold. Nothing here reads type or
 * status to decide which fields apply, so callers choose which fields to show. Every member is a
 * plain get/set pair with no checks.
 */
package com.cynemex.bean;

public class SysMessageTypeBean {

    private String title;
    /**
     * trasactionNo, orderno and refundno are separate fields; setting one leaves the other two
     * unchanged.
     */
    private String trasactionNo;
    private String payTime;
    private String message;
    /**
     * gold is the only numeric field; as a double it reads 0.0 when unset and can carry binary
     * rounding, while amount is kept as text exactly as stored.
     */
    private double gold;
    private String amount;
    private String orderno;
    private String com;
    private String no;
    private String name;
    private String phone;
    private String wxNum;
    private String auditTime;
    /**
     * type and status are strings here, unlike the int type on SysMessageBean, so comparing them
     * needs equals rather than ==, which only tests whether two references are the same object.
     */
    private String type;
    private String time;
    private String refundno;
    private String reason;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrasactionNo() {
        return trasactionNo;
    }

    public void setTrasactionNo(String trasactionNo) {
        this.trasactionNo = trasactionNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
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

    public String getWxNum() {
        return wxNum;
    }

    public void setWxNum(String wxNum) {
        this.wxNum = wxNum;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRefundno() {
        return refundno;
    }

    public void setRefundno(String refundno) {
        this.refundno = refundno;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
