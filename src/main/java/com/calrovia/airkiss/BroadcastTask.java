/*
 * Sends the lengths built by start() as UDP broadcasts on its own thread; every payload in a cycle
 * is zero bytes, so the packets differ only in length. Each cycle sends the guide lengths for
 * about 400 ms, the header lengths 20 times, then 20 rounds of the length group and all data
 * blocks, with 50 to 100 ms sleeps between groups. Once running is false it keeps sending until
 * the receive thread exits, and its finally block closes both sockets.
 */
package com.calrovia.airkiss;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Iterator;

class BroadcastTask implements Runnable {

    final AirKissSender sender;

    BroadcastTask(AirKissSender sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        DatagramSocket sendSocket = null;
        try {
            Log.i("Transtek AirKiss tools", "Start broadcast socket!");
            long startTs = System.currentTimeMillis();
            // Sent to the broadcast address (the setting calrovia.airkiss.broadcast, by default the
            // limited broadcast address) on receivePort, the same port ReceiveTask listens on.
            InetAddress inet = InetAddress.getByName(System.getProperty("calrovia.airkiss.broadcast", "255.255.255.255"));
            sendSocket = new DatagramSocket();
            sendSocket.setSendBufferSize(40 * 1024);
            // This payload is replaced before every send by a zero-filled array of the needed
            // size.
            byte[] msgBuff = "Transtek".getBytes();
            DatagramPacket packet = new DatagramPacket(msgBuff, msgBuff.length,
                    inet, sender.receivePort);

            // The size arrays were filled by start() before this thread started, so they are
            // visible here without locking.
            while (sender.running) {
                // reset time
                long currTs = System.currentTimeMillis();

                // Guide code
                while (System.currentTimeMillis() - currTs <= 400) {
                    for (int size : sender.guideSizes) {
                        packet.setData(new byte[size]);
                        packet.setLength(size);
                        sendSocket.send(packet);
                    }
                    Thread.sleep(50);
                }
                Thread.sleep(100);

                // Header code
                for (int j = 0; j < 20; j++) {
                    for (int size : sender.headerSizes) {
                        packet.setData(new byte[size]);
                        packet.setLength(size);
                        sendSocket.send(packet);
                    }
                    Thread.sleep(50);
                }
                Thread.sleep(100);

                // Data code
                for (int i = 0; i < 20; i++) {
                    for (int size : sender.lengthSizes) {
                        packet.setData(new byte[size]);
                        packet.setLength(size);
                        sendSocket.send(packet);
                    }
                    Thread.sleep(50);
                    for (Iterator<int[]> iterator = sender.packets.iterator(); iterator.hasNext(); ) {
                        int[] sizes = iterator.next();
                        for (int size : sizes) {
                            packet.setData(new byte[size]);
                            packet.setLength(size);
                            sendSocket.send(packet);
                        }
                        Thread.sleep(50);
                    }
                    Thread.sleep(50);
                }

                // This is checked only after a full cycle, so a run can exceed timeoutMs by up to
                // one cycle; with three data blocks a cycle sleeps about 6.65 s, so a 30000 ms
                // timeout stops the run after the fifth cycle.
                if (System.currentTimeMillis() - startTs > sender.timeoutMs) {
                    // 10001 marks a timeout. It is set only if a reply or stop() has not already
                    // ended the run.
                    sender.finish(10001);
                }
            }

            // These go to the port the receive thread listens on, so they can wake a blocked
            // receive(); their length is not 1, so none counts as a reply.
            while (sender.receiveThread != null && sender.receiveThread.isAlive()) {
                byte[] tmp = "Close receive socket!".getBytes();
                packet.setData(tmp);
                packet.setLength(tmp.length);
                sendSocket.send(packet);
            }

            Log.i("Transtek AirKiss tools", "Close broadCast socket!");

        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // A run that ends on an error fails with 10001, and closing the receive socket wakes the
            // receive thread, which then reports it.
            sender.finish(10001);
            DatagramSocket receiveSocket = sender.receiveSocket;
            if (receiveSocket != null) {
                receiveSocket.close();
            }
            if (sendSocket != null) {
                sendSocket.close();
            }
        }
    }
}
