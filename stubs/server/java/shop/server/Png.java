// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Placeholder images: a 120 x 120 PNG of one colour spread from the name's hash. */
public class Png {
    private static final int SIZE = 120;

    public static byte[] solid(String name) {
        int hash = name.hashCode() * 0x9E3779B1;
        byte[] rgb = {(byte) (80 + ((hash >> 16) & 0xff) * 160 / 256),
                (byte) (80 + ((hash >> 8) & 0xff) * 160 / 256), (byte) (80 + (hash & 0xff) * 160 / 256)};
        byte[] raw = new byte[SIZE * (1 + 3 * SIZE)];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                System.arraycopy(rgb, 0, raw, y * (1 + 3 * SIZE) + 1 + 3 * x, 3);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(SIZE);
            h.writeInt(SIZE);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
