/*
 * Holds two int result codes for card reading: success is 1 and failure is success plus one, so 2.
 */
package com.draderel.busines.main;

public class ReadCardAct {

    public static int ReadCard_Success = 1;

    public static int ReadCard_Fail = ReadCard_Success + 1;

}
