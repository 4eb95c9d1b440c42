/*
 * Maps the adapters' error types to a short description for logs. Unknown types get a generic
 * description followed by the number, so 99 ends in 99.
 */
package com.welbelix.fusionsdk.define;

/**
 * Error types the adapters report: 31xxx init, 32xxx login, 34xxx pay.
 */
public class FusionErrType {
    public static String getErrorDesc(int errType) {
        switch (errType) {
            case 31001:
                return "初始化失败";
            case 32001:
                return "取消登录";
            case 32002:
                return "登录失败";
            case 34001:
                return "取消支付";
            case 34002:
                return "支付失败";
            default:
                return "未知错误" + errType;
        }
    }
}
