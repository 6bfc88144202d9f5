/*
 * Integer result codes for request handling; 200 and 500 reuse HTTP values, while 210, 211 and 220
 * carry the meanings in their comments.
 */
package com.draderel.commonmodule.communication.bean;

public class UtilHttpCode
{
     //客户端退出应用程序
    public static final int FORCEOFFLINE = 210;
    //连接超时
    public static final int CONNECTTIMEOUT = 211;
    //请求成功
    public static final int SUCCESS=200;
    //无法连接服务器
    public static final int SERVICERESQUESFAILURE=500;
    //服务器异常
    public static final int SERVICEEXCEPTION = 220;
}
