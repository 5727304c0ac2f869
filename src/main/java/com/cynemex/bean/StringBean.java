/*
 * Response whose data payload is a single string, next to the inherited ResultBean fields.
 */
package com.cynemex.bean;

//{"status":200,"msg":"申请已接收，请等待结果","data":"R20190613143335B2565802ddfe49eb8a","debugMsg":"请求成功"}
public class StringBean  extends  ResultBean{
    public String data;
}
