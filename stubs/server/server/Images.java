// Part of the replacement server (stubs/server, test code): the image family. Any *.png / *.jpg / *.jpeg
// path on any host gets a small generated PNG, one solid colour taken from the path.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class Images implements Api {
	private static final int W = 120, H = 80;

	@Override
	public Object answer(Request req) throws Exception {
		int rgb = (req.host + req.path).hashCode() & 0x7f7f7f | 0x404040;
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		DeflaterOutputStream deflate = new DeflaterOutputStream(rows);
		for (int y = 0; y < H; y++) {
			deflate.write(0);
			for (int x = 0; x < W; x++) {
				deflate.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
			}
		}
		deflate.close();
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(W);
		h.writeInt(H);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", rows.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String kind, byte[] data) throws Exception {
		DataOutputStream out = new DataOutputStream(png);
		CRC32 crc = new CRC32();
		crc.update(kind.getBytes("US-ASCII"));
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(kind);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
