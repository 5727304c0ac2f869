/*
 * Three static helpers split a URL string at its first '?'. UrlPage lowercases the whole URL and
 * returns the part before the '?'. TruncateUrlPage keeps the case and returns the text after it.
 * URLRequest breaks that text on '&' and '=' into a map. A URL without a '?' gives null from both
 * helpers and an empty map from URLRequest.
 */
package com.cynemex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * URl工具类
 */
public class CRequest {


    /**
     * 获取请求的URL页面
     *
     * @param URL
     */
    public static String UrlPage(String URL) {
        String strPage = null;
        String[] arrSplit = null;

        // A null URL throws NullPointerException here; the lowercasing also applies to the page
        // part that is returned.
        URL = URL.trim().toLowerCase();

        arrSplit = URL.split("[?]");
        if (URL.length() > 0) {
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }

        return strPage;
    }


    /**
     * 去掉URL中的路径，留下请求参数部分
     *
     * @param strURL URL地址
     * @return URL请求参数部分
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        // Parameter names are lowercased in URLRequest while values keep their case, so "?Id=AbC"
        // yields key "id" with value "AbC".
        strURL = strURL.trim();

        // When there are several '?', only the text between the first and second one is kept, so
        // "a?b=1?c=2" gives "b=1".
        arrSplit = strURL.split("[?]");
        // A one-character URL is treated as having no query.
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    /**
     * 解析出URL请求的参数
     *
     * @param strURL URL地址
     * @return URL请求参数部分
     */
    public static Map<String, String> URLRequest(String strURL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(strURL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strUrlParam.split("[&]");
        // An empty segment from "&&" splits to a single "" and is skipped; a repeated key keeps
        // the last value seen.
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0].toLowerCase(), arrSplitEqual[1]);

            } else {
                if (!arrSplitEqual[0].equals("")) {
                    //只有参数没有值，值记为空字符串
                    mapRequest.put(arrSplitEqual[0].toLowerCase(), "");
                }
            }
        }
        return mapRequest;
    }
}
