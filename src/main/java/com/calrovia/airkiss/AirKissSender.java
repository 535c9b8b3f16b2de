/*
 * Encodes the ssid and pwd strings, with a random token, into arrays of UDP packet lengths, then
 * runs BroadcastTask to send them and ReceiveTask to wait for a one-byte reply equal to the token.
 * Both threads share running and resultCode; finish() changes the code only while the run is live,
 * and ReceiveTask's exit reports it. start() fills every array before starting either thread.
 */
package com.calrovia.airkiss;

import android.os.Handler;
import android.util.Log;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

public class AirKissSender {


    /**
     * Value 1 to 126, placed in the data and expected back as the one-byte reply.
     */
    int token;
    int[] guideSizes;
    int[] headerSizes;
    int[] lengthSizes;
    /**
     * One size array per block of up to four data bytes.
     */
    List<int[]> packets;

    volatile boolean running;

    private Runnable receiveRunnable;
    private Runnable broadcastRunnable;
    Thread receiveThread;
    private Thread broadcastThread;

    ResultListener listener;

    int timeoutMs;
    int receivePort;
    volatile int resultCode;
    /** The receive thread's socket, closed to wake that thread when sending fails. */
    volatile DatagramSocket receiveSocket;

    Handler handler;

    public AirKissSender(ResultListener listener) {
        Log.i("Transtek AirKiss tools", "Create AirKiss, version code is 4. version name is 0.0.1.RC01.15082114");
        this.listener = listener;
        running = true;
        resultCode = 0;
        timeoutMs = 30000;
        receivePort = 10000;
        // new Handler() binds to the constructing thread's Looper, so the listener runs on that
        // thread.
        handler = new Handler();
        broadcastRunnable = new BroadcastTask(this);
        receiveRunnable = new ReceiveTask(this);
    }

    public synchronized void stop() {
        running = false;
    }

    /** Ends a running run with code; a run already ended by a reply, a timeout, an error or stop() keeps its code. */
    synchronized void finish(int code) {
        if (running) {
            running = false;
            resultCode = code;
        }
    }

    /**
     * 配网
     *
     * @param ssid String SSID
     */
    public boolean start(String ssid, String pwd) {

        if (ssid == null || "".equals(ssid)
                || pwd == null || "".equals(pwd)) {
            return false;
        }
        // Returns false while a previous run's thread is still alive, before anything of that run changes.
        if (receiveThread != null && receiveThread.isAlive() || broadcastThread != null && broadcastThread.isAlive()) {
            return false;
        }

        // make token
        token = (int) (Math.random() * 127);
        if (token == 0) {
            token = 1;
        }
        byte ipRnd = (byte) token;
        byte[] bssid = ssid.getBytes();
        byte[] bpwd = pwd.getBytes();
        // data is the pwd bytes, then the token, then the ssid bytes: a 3-byte pwd and a 4-byte
        // ssid give 8 bytes, with the token at index 3.
        byte[] data = new byte[bssid.length + bpwd.length + 1];
        int index = 0;
        System.arraycopy(bpwd, 0, data, index, bpwd.length);
        index += bpwd.length;
        System.arraycopy(bssid, 0, data, index + 1, bssid.length);
        index += bssid.length;
        data[index - bssid.length] = ipRnd;

        // set guide code
        guideSizes = new int[]{1, 2, 3, 4};
        // set magic code
        headerSizes = new int[4];
        byte crc = Crc8.compute(ssid.getBytes());
        // Each header length is one nibble plus its position times 16, giving 0 to 63; a data
        // length of 26 yields 1 and 26 for the first two.
        headerSizes[0] = (data.length & 0xF0) >> 4;
        headerSizes[1] = (data.length & 0xF) + (1 << 4);
        headerSizes[2] = ((crc & 0xF0) >> 4) + (2 << 4);
        headerSizes[3] = (crc & 0xF) + (3 << 4);

        // set prefix code
        lengthSizes = new int[4];
        int pwdLen = pwd.getBytes().length;
        byte cLen = Crc8.compute(new byte[]{(byte) pwdLen});
        lengthSizes[0] = ((pwdLen & 0xF0) >> 4) + (4 << 4);
        lengthSizes[1] = (pwdLen & 0xF) + (5 << 4);
        lengthSizes[2] = ((cLen & 0xF0) >> 4) + (6 << 4);
        lengthSizes[3] = (cLen & 0xF) + (7 << 4);

        // set data code
        byte[] sequence = new byte[5];
        packets = new ArrayList<>();
        int packetSeq = 0;
        for (int i = 0; i < data.length; i++) {
            // Every fourth byte starts a block: the full previous block is emitted, and the new
            // one is sized, after its index byte, to the bytes left, up to four.
            if (i % 4 == 0) {
                if (i != 0) {
                    crc = Crc8.compute(sequence);
                    int[] intSeq = new int[sequence.length + 1];
                    // Checksum and index sizes lie in 128 to 255 and data sizes in 256 to 511; the
                    // index keeps only its low seven bits.
                    intSeq[0] = (crc & 0x7F) + 0x80;
                    intSeq[1] = (sequence[0] & 0x7F) + 0x80;
                    intSeq[2] = (sequence[1] & 0xFF) + 0x100;
                    intSeq[3] = (sequence[2] & 0xFF) + 0x100;
                    intSeq[4] = (sequence[3] & 0xFF) + 0x100;
                    intSeq[5] = (sequence[4] & 0xFF) + 0x100;
                    packets.add(intSeq);
                }
                int len = data.length - packetSeq * 4;
                if (len >= 4) {
                    sequence = new byte[5];
                } else {
                    sequence = new byte[len + 1];
                }
                sequence[0] = (byte) packetSeq;
                packetSeq++;
            }
            sequence[i % 4 + 1] = data[i];
        }
        // The last block may be short: 9 data bytes give blocks of 4, 4 and 1 bytes, and the last
        // one sends three sizes.
        crc = Crc8.compute(sequence);
        int[] intSeq = new int[sequence.length + 1];

        intSeq[0] = (crc & 0x7F) + 0x80;
        intSeq[1] = (sequence[0] & 0x7F) + 0x80;
        for (int i = 1; i < sequence.length; i++) {
            intSeq[i + 1] = (sequence[i] & 0xFF) + 0x100;
        }
        packets.add(intSeq);

        // Reset before either thread starts, so an early receive error keeps its code.
        resultCode = 0;
        running = true;
        if (broadcastThread == null || !broadcastThread.isAlive()) {
            broadcastThread = new Thread(broadcastRunnable);
            broadcastThread.start();
        } else {
            return false;
        }
        if (receiveThread == null || !receiveThread.isAlive()) {
            receiveThread = new Thread(receiveRunnable);
            receiveThread.start();
        } else {
            return false;
        }
        return true;
    }

}
