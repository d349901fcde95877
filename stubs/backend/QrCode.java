// Stand-in for the maker's server: draws the QR image that the Qrcode command points at (the
// user's phone number), as a version-1 QR code (21x21, error level L, byte mode, mask 0) in PNG.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class QrCode {

    private static final int SIZE = 21, DATA = 19, EC = 7, SCALE = 8, QUIET = 4;

    /** PNG of the QR code holding text, or null if it does not fit in version 1 (17 bytes). */
    static byte[] png(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 17) return null;
        boolean[][] dark = new boolean[SIZE][SIZE], fixed = new boolean[SIZE][SIZE];
        for (int i = 0; i < SIZE; i++) {
            set(dark, fixed, 6, i, i % 2 == 0);
            set(dark, fixed, i, 6, i % 2 == 0);
        }
        finder(dark, fixed, 3, 3);
        finder(dark, fixed, SIZE - 4, 3);
        finder(dark, fixed, 3, SIZE - 4);
        format(dark, fixed);
        place(dark, fixed, codewords(bytes));
        int px = (SIZE + 2 * QUIET) * SCALE;
        BufferedImage img = new BufferedImage(px, px, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < px; y++) {
            for (int x = 0; x < px; x++) {
                int mx = x / SCALE - QUIET, my = y / SCALE - QUIET;
                boolean on = mx >= 0 && my >= 0 && mx < SIZE && my < SIZE && dark[my][mx];
                img.setRGB(x, y, on ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    private static void set(boolean[][] dark, boolean[][] fixed, int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    private static void finder(boolean[][] dark, boolean[][] fixed, int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int d = Math.max(Math.abs(dx), Math.abs(dy)), x = cx + dx, y = cy + dy;
                if (x >= 0 && y >= 0 && x < SIZE && y < SIZE) set(dark, fixed, x, y, d != 2 && d != 4);
            }
        }
    }

    /** Format bits for level L (01) and mask 0, both copies, plus the dark module. */
    private static void format(boolean[][] dark, boolean[][] fixed) {
        int data = 1 << 3, rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(dark, fixed, 8, i, bit(bits, i));
        set(dark, fixed, 8, 7, bit(bits, 6));
        set(dark, fixed, 8, 8, bit(bits, 7));
        set(dark, fixed, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(dark, fixed, 14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(dark, fixed, SIZE - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(dark, fixed, 8, SIZE - 15 + i, bit(bits, i));
        set(dark, fixed, 8, SIZE - 8, true);
    }

    private static boolean bit(int v, int i) {
        return ((v >>> i) & 1) != 0;
    }

    /** Byte-mode data, terminator and padding, then the Reed-Solomon error correction bytes. */
    private static byte[] codewords(byte[] text) {
        byte[] all = new byte[DATA + EC];
        int pos = 0;
        long bits = 0;
        int n = 0;
        int[][] fields = new int[text.length + 2][];
        fields[0] = new int[]{4, 4};
        fields[1] = new int[]{text.length, 8};
        for (int i = 0; i < text.length; i++) fields[i + 2] = new int[]{text[i] & 0xFF, 8};
        for (int[] f : fields) {
            bits = (bits << f[1]) | f[0];
            n += f[1];
            while (n >= 8) {
                all[pos++] = (byte) (bits >>> (n - 8));
                n -= 8;
            }
        }
        if (n > 0) all[pos++] = (byte) (bits << (8 - n)); // terminator zeros fill the byte
        for (int pad = 0xEC; pos < DATA; pad ^= 0xEC ^ 0x11) all[pos++] = (byte) pad;
        byte[] gen = new byte[EC];
        gen[EC - 1] = 1;
        int root = 1;
        for (int i = 0; i < EC; i++) {
            for (int j = 0; j < EC; j++) {
                gen[j] = (byte) mul(gen[j] & 0xFF, root);
                if (j + 1 < EC) gen[j] ^= gen[j + 1];
            }
            root = mul(root, 2);
        }
        byte[] ec = new byte[EC];
        for (int i = 0; i < DATA; i++) {
            int factor = (all[i] ^ ec[0]) & 0xFF;
            System.arraycopy(ec, 1, ec, 0, EC - 1);
            ec[EC - 1] = 0;
            for (int j = 0; j < EC; j++) ec[j] ^= mul(gen[j] & 0xFF, factor);
        }
        System.arraycopy(ec, 0, all, DATA, EC);
        return all;
    }

    private static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    /** Zigzag placement of the codewords, with mask 0 ((x + y) even inverts) on data modules. */
    private static void place(boolean[][] dark, boolean[][] fixed, byte[] data) {
        int i = 0;
        for (int right = SIZE - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < SIZE; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean up = ((right + 1) & 2) == 0;
                    int y = up ? SIZE - 1 - vert : vert;
                    if (fixed[y][x]) continue;
                    boolean on = i < data.length * 8 && ((data[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                    i++;
                    dark[y][x] = on ^ ((x + y) % 2 == 0);
                }
            }
        }
    }
}
