// A stand-in that plays the Wi-Fi device for the Wi-Fi set-up screen: it reads AirKiss datagram
// lengths, rebuilds SSID, password and token, and answers the token as the phone expects.
package stubs;

import com.calrovia.airkiss.Crc8;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirKissDevice {

	/** Usage: [port [replyPort]]; both default to 10000, the reply port to the listening one. */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 10000;
		int replyPort = args.length > 1 ? Integer.parseInt(args[1]) : port;
		List<Integer> lengths = new ArrayList<>();
		try (DatagramSocket socket = new DatagramSocket(port)) {
			System.out.println("AirKiss device listening on UDP " + port);
			DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
			byte[] payload = null;
			while (payload == null) {
				p.setLength(1024);
				socket.receive(p);
				lengths.add(p.getLength());
				// Bounded: a few rounds of the largest payload fit.
				if (lengths.size() > 30000) lengths.remove(0);
				// Only a data byte can complete the payload.
				if (p.getLength() >= 0x100) payload = decode(lengths);
			}
			int pwdLen = field(lengths, 4) >> 8;
			byte token = payload[pwdLen];
			System.out.println("ssid=" + new String(payload, pwdLen + 1, payload.length - pwdLen - 1)
					+ " password=" + new String(payload, 0, pwdLen) + " token=" + token);
			socket.send(new DatagramPacket(new byte[]{token}, 1, p.getAddress(), replyPort));
			System.out.println("Replied to " + p.getAddress().getHostAddress() + ":" + replyPort);
		}
	}

	/** The payload (password, token, SSID) once every part is in and every CRC matches, else null. */
	static byte[] decode(List<Integer> l) {
		int h = field(l, 0), p = field(l, 4);
		if (h < 0 || p < 0) return null;
		int len = h >> 8, pwdLen = p >> 8;
		if (pwdLen + 1 >= len || (Crc8.compute(new byte[]{(byte) pwdLen}) & 0xFF) != (p & 0xFF)) return null;
		// Data groups: crc+0x80, index+0x80, then the group's bytes+0x100. A group counts once seen
		// twice in a row for its index, since lost datagrams can splice a bad group past a 7-bit CRC.
		byte[][] groups = new byte[(len + 3) / 4][], seen = new byte[groups.length][];
		for (int i = 0; i + 1 < l.size(); i++) {
			int c = l.get(i), idx = l.get(i + 1) - 0x80, k = i + 2;
			if (c < 0x80 || c > 0xFF || idx < 0 || idx >= groups.length) continue;
			while (k < l.size() && l.get(k) >= 0x100 && l.get(k) <= 0x1FF) k++;
			// A run of the wrong size means lost datagrams.
			if (k - i - 2 != Math.min(4, len - idx * 4)) continue;
			byte[] g = new byte[k - i - 1];
			g[0] = (byte) idx;
			for (int j = 1; j < g.length; j++) g[j] = (byte) (int) l.get(i + 1 + j);
			if ((Crc8.compute(g) & 0x7F) != c - 0x80) continue;
			if (Arrays.equals(seen[idx], g)) groups[idx] = g;
			seen[idx] = g;
		}
		byte[] out = new byte[len];
		for (int i = 0; i < groups.length; i++) {
			if (groups[i] == null) return null;
			System.arraycopy(groups[i], 1, out, i * 4, groups[i].length - 1);
		}
		// The header carries the SSID's CRC.
		if ((Crc8.compute(Arrays.copyOfRange(out, pwdLen + 1, len)) & 0xFF) != (h & 0xFF)) return null;
		return out;
	}

	/**
	 * The latest four lengths tagged tag..tag+3 in their high nibble, read as 16 bits: tag 0 is the
	 * header (payload length, SSID CRC), tag 4 the password length and its CRC. -1 if none.
	 */
	static int field(List<Integer> l, int tag) {
		for (int i = l.size() - 4; i >= 0; i--) {
			int r = 0, k = 0;
			while (k < 4 && l.get(i + k) >> 4 == tag + k) r = r << 4 | l.get(i + k++) & 0xF;
			if (k == 4) return r;
		}
		return -1;
	}
}
