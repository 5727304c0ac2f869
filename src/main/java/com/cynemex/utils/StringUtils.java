package com.cynemex.utils;

import java.util.List;

public class StringUtils {

    /**
     * Null, "" and blanks only count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号校验：11 位，以 1 开头
     */
    public static boolean phoneValidator(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * Joins the items with the separator, e.g. [a, b] and "," give "a,b". A null list gives "".
     */
    public static String join(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
