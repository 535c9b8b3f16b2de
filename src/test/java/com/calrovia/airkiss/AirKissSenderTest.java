/*
 * Tests AirKissSender and Crc8 under Robolectric, with broadcasts sent to loopback through a
 * system property. Replies are played by sending raw UDP bytes to port 10000, which the tests rely
 * on as the sender's receive port.
 */
package com.calrovia.airkiss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class AirKissSenderTest {
	/**
	 * Each int is cut to its low byte before sending, so replies can name tokens as plain ints.
	 */
	private static void reply(int... bytes) throws Exception {
		DatagramSocket socket = new DatagramSocket();
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 10000));
		socket.close();
	}

	@Test
	public void crcMatchesTheTable() {
		assertEquals(0, Crc8.compute(new byte[0]));
		assertEquals(94, Crc8.compute(new byte[] { 1 }));
		// continuing from a previous CRC equals computing over the whole buffer
		byte[] all = "network".getBytes();
		assertEquals(Crc8.compute(all), Crc8.compute(all, 3, 4, Crc8.compute(all, 0, 3, (byte) 0)));
	}

	@Test
	public void encodesLengthsAndIgnoresAMismatchedReply() throws Exception {
		System.setProperty("calrovia.airkiss.broadcast", "127.0.0.1");
		AirKissSender sender = new AirKissSender(null);
		// An empty password is refused without starting a round.
		assertEquals(false, sender.start("net", ""));
		// the timeout passes during the first round
		sender.timeoutMs = 1;
		assertTrue(sender.start("net", "pw"));
		int token = sender.token;
		byte crc = Crc8.compute("net".getBytes());
		byte lenCrc = Crc8.compute(new byte[] { 2 });
		// The header sizes carry 0, then the total length 6 (3 SSID bytes, 2 password bytes, 1
		// token) plus 0x10, then the SSID CRC's high and low nibbles plus 0x20 and 0x30. The
		// length sizes do the same for the password length 2 and its CRC, starting from 0x40.
		assertArrayEquals(new int[] { 0, 6 + 0x10, ((crc & 0xF0) >> 4) + 0x20, (crc & 0xF) + 0x30 }, sender.headerSizes);
		assertArrayEquals(new int[] { 0x40, 2 + 0x50, ((lenCrc & 0xF0) >> 4) + 0x60, (lenCrc & 0xF) + 0x70 }, sender.lengthSizes);
		// payload "pw", token, "net": a full group of four, then two bytes
		byte[] first = { 0, 'p', 'w', (byte) token, 'n' };
		byte[] second = { 1, 'e', 't' };
		assertEquals(2, sender.packets.size());
		// Each packet starts with its group CRC cut to 7 bits plus 0x80, then 0x80 plus the group
		// index, then the data bytes plus 0x100.
		assertArrayEquals(new int[] { (Crc8.compute(first) & 0x7F) + 0x80, 0x80, 'p' + 0x100, 'w' + 0x100, token + 0x100, 'n' + 0x100 },
				sender.packets.get(0));
		assertArrayEquals(new int[] { (Crc8.compute(second) & 0x7F) + 0x80, 0x81, 'e' + 0x100, 't' + 0x100 }, sender.packets.get(1));

		Thread.sleep(300);
		// A single byte other than the token, a two-byte packet and a zero byte must all leave
		// resultCode at 0.
		reply(token % 126 + 1);
		reply(token, token);
		reply(0);
		Thread.sleep(300);
		assertEquals(0, sender.resultCode);
		reply(token);
		sender.receiveThread.join(5000);
		assertEquals(10000, sender.resultCode);
		// a start while the round still runs changes nothing, and the timeout keeps the reply's success
		assertEquals(false, sender.start("net", "pw"));
		assertEquals(false, sender.running);
		// the sending thread ends its round
		((Thread) ReflectionHelpers.getField(sender, "broadcastThread")).join(10000);
		assertEquals(10000, sender.resultCode);
	}

	/**
	 * Polls up to 100 times at 50 ms, idling the main looper each time so a callback posted there
	 * can run; -1 means there is no result yet.
	 */
	private static int result(int port) throws Exception {
		int[] code = { -1 };
		AirKissSender sender = new AirKissSender(c -> code[0] = c);
		sender.receivePort = port;
		assertTrue(sender.start("net", "pw"));
		for (int i = 0; i < 100 && code[0] == -1; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return code[0];
	}

	@Test
	public void aSendOrReceiveErrorReportsAFailure() throws Exception {
		System.setProperty("calrovia.airkiss.broadcast", "127.0.0.1");
		// nothing can be sent to port 0
		assertEquals(10001, result(0));
		// the receive port is taken
		try (DatagramSocket taken = new DatagramSocket(10000)) {
			assertEquals(10001, result(10000));
		}
	}
}
