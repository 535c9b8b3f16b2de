/*
 * Waits on receivePort for the token reply that ends a run, then closes its socket and posts
 * NotifyTask to report the final code.
 */
package com.calrovia.airkiss;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

class ReceiveTask implements Runnable {

    final AirKissSender sender;

    ReceiveTask(AirKissSender sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        DatagramSocket receSocket = null;
        try {
            receSocket = new DatagramSocket(sender.receivePort);
            sender.receiveSocket = receSocket;
            int len = 512;
            byte[] byteBuff = new byte[len];
            DatagramPacket dataPacket = new DatagramPacket(byteBuff, len);
            // Loops until running is false, but a blocked receive() sees that only once a datagram
            // arrives or the socket is closed.
            while (sender.running) {
                receSocket.receive(dataPacket);
                // A reply is one nonzero byte; cycle broadcasts carry only zeros and the token is
                // never 0, so they cannot match. Other datagrams are ignored and running is
                // checked again.
                if (dataPacket.getLength() == 1 && byteBuff[0] != 0) {
                    int rcvToken = byteBuff[0];
                    if (sender.token == rcvToken) {
                        sender.finish(10000);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The port is taken, or the socket failed or was closed: the run fails with 10001.
            sender.finish(10001);
        } finally {
            if (receSocket != null) {
                receSocket.close();
            }
            Log.i("Transtek AirKiss tools", "Close receive socket!");
            // Posting runs the listener on the Handler's thread.
            sender.handler.post(new NotifyTask(this));
        }
    }
}
