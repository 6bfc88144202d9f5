/*
 * Sends one UDP datagram holding a string to the limited broadcast address on a given port,
 * opening and closing a new socket on each call. Failures are printed and swallowed, so callers
 * never learn that a send failed.
 */
package com.draderel.busines.cashierassistant.connect;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

/**
 * 用于发送广播
 *
 */
public class UDPMulticastClient {
    public static String Tag = "UDPTEST - Client";
    public static String destAddressStr = "255.255.255.255";
    public static int TTLTime = 4;
    public static int udpPort = 10086;

    public static void sendBroadcast(int port,String content) {
        try {
            InetAddress address = InetAddress.getByName(destAddressStr);
            MulticastSocket clientSocket = new MulticastSocket();//本地udp 协议传输的数据报
            // Encoded with the platform default charset, and the whole string goes into a single
            // datagram.
            byte[] buf = content.getBytes();
            DatagramPacket dp = new DatagramPacket(buf, buf.length, address,port);
            clientSocket.send(dp);
            clientSocket.close();
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
