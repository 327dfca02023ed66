/*
 * Holds static constants shared by WorkThread and its callers. The command codes are the Message
 * what values that WorkThread.execute switches on, and the string keys name the Bundle entries it
 * reads. The command codes step by two, so each result code N+1 never collides with another
 * command.
 */
package com.brarania.app.service;

/**
 * 打印服务的提示文字、命令号和参数名。命令 N 的结果以消息 N+1 发给所有注册的 Handler
 * （连接 100005、写入 100101、图片 100109），arg1 为 1 表示成功。
 */
public class Global {

    /**
     * These four fields are non-final and start as null, so any text must be assigned before it is
     * shown.
     */
    public static String toast_success;
    public static String toast_fail;
    public static String toast_notconnect;
    public static String toast_usbpermit;

    public static final int CMD_CONNECT_BT = 100004;
    public static final int CMD_WRITE = 100100;
    public static final int CMD_PRINT_PICTURE = 100108;
    public static final int CMD_TEXT = 100110;
    public static final int CMD_ALIGN = 100112;
    public static final int CMD_CHAR_SIZE = 100114;
    public static final int CMD_LINE_SPACE = 100116;
    public static final int CMD_DARKNESS = 100118;

    /**
     * Each key is read with the matching Bundle getter in WorkThread, for example BYTESPARA1 with
     * getByteArray and PARCE1 with getParcelable.
     */
    public static final String BYTESPARA1 = "bytespara1";
    public static final String STRPARA1 = "strpara1";
    public static final String STRPARA2 = "strpara2";
    public static final String INTPARA1 = "intpara1";
    public static final String INTPARA2 = "intpara2";
    public static final String INTPARA3 = "intpara3";
    public static final String INTPARA4 = "intpara4";
    public static final String INTPARA5 = "intpara5";
    public static final String PARCE1 = "parce1";
}
