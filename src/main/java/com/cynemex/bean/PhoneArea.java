/*
 * Turns two raw codes into display text: supplier_type into a carrier label and province_type into
 * a province name. getPhoneArea builds on getSupplierTypeText by appending its result, so the full
 * label is the province first and the carrier second, with no separator. Unknown or null codes map
 * to empty text, so neither method returns null.
 */
package com.cynemex.bean;

public class PhoneArea {

    /**
     * Carrier labels for the CM, CT and CU supplier codes; being public static, the exact text
     * getSupplierTypeText returns can also be read without an instance.
     */
    public static final String phoneType_CM ="移动";
    public static final String phoneType_CT ="电信";
    public static final String phoneType_CU ="联通";

    /**
     * code and msg are not read by either method here; only supplier_type and province_type drive
     * the labels.
     */
    public String code;
    public String msg;
    public String supplier_type;
    public String province_type;

    /**
     * Maps supplier_type to a label: CM, CU and CT go to the constants above and SW to its own
     * literal, while any other value leaves the empty string.
     */
    public String getSupplierTypeText() {
        String result ="";
        // Switching on a null String throws NullPointerException, so null is caught here and
        // yields the empty string.
        if(supplier_type!=null){
            switch (supplier_type ){
                case "CM":
                    result =phoneType_CM;
                    break;
                case "CU":
                    result =phoneType_CU;
                    break;
                case "CT":
                    result =phoneType_CT;
                    break;
                case "SW":
                    result ="三网";
                    break;

            }
        }

        return result;
    }

    /**
     * Maps the province_type codes "10001" through "10027" to a province name and then appends the
     * carrier label; codes outside that set add nothing, so a known carrier on its own still
     * yields just the carrier label.
     */
    public String getPhoneArea() {
        String result ="";
        // Same null guard as in getSupplierTypeText; a null province_type skips the switch, but
        // the carrier text is still appended.
        if(province_type!=null){
            switch (province_type ){
                case "10001":
                    result ="";
                    result +="北京";
                    break;
                case "10002":
                    result ="";
                    result +="天津";
                    break;
                case "10003":
                    result ="";
                    result +="上海";
                    break;
                case "10004":
                    result ="";
                    result +="重庆";
                    break;
                case "10005":
                    result ="";
                    result +="河北";
                    break;
                case "10006":
                    result ="";
                    result +="河南";
                    break;
                case "10007":
                    result ="";
                    result +="云南";
                    break;
                case "10008":
                    result ="";
                    result +="辽宁";
                    break;
                case "10009":
                    result ="";
                    result +="黑龙江";
                    break;
                case "10010":
                    result ="";
                    result +="湖南";
                    break;
                case "10011":
                    result ="";
                    result +="湖北";
                    break;
                case "10012":
                    result ="";
                    result +="安徽";
                    break;
                case "10013":
                    result ="";
                    result +="山东";
                    break;
                case "10014":
                    result ="";
                    result +="江苏";
                    break;
                case "10015":
                    result ="";
                    result +="浙江";
                    break;
                case "10016":
                    result ="";
                    result +="江西";
                    break;
                case "10017":
                    result ="";
                    result +="广西";
                    break;
                case "10018":
                    result ="";
                    result +="甘肃";
                    break;
                case "10019":
                    result ="";
                    result +="山西";
                    break;
                case "10020":
                    result ="";
                    result +="内蒙古";
                    break;
                case "10021":
                    result ="";
                    result +="陕西";
                    break;
                case "10022":
                    result ="";
                    result +="吉林";
                    break;
                case "10023":
                    result ="";
                    result +="福建";
                    break;
                case "10024":
                    result ="";
                    result +="贵州";
                    break;
                case "10025":
                    result ="";
                    result +="四川";
                    break;
                case "10026":
                    result ="";
                    result +="广东";
                    break;
                case "10027":
                    result ="";
                    result +="青海";
                    break;

            }
        }

        // Example: province_type "10003" with supplier_type "CT" gives "上海" + "电信" = "上海电信", while
        // a null province_type with supplier_type "XX" gives the empty string.
        return result+getSupplierTypeText();
    }
}
