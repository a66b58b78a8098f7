/*
 * Encrypts or decrypts single blocks with a 128-bit key, and the constructor's mode fixes the
 * algorithm. Mode 0 runs 16-byte blocks through rounds of the static theta, gamma and pi2 word
 * steps, and every other mode runs 8-byte blocks through 32 add-shift-xor rounds over two key
 * schedules. init must run before the block method, since it loads the key or schedules and sets
 * the direction and initialised. Bytes map to words big-endian, and each init or block call
 * overwrites the instance arrays.
 */
package app.text.concat;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.DataLengthException;
import org.spongycastle.crypto.OutputLengthException;

import cipherparams.KeyMaterial;

/**
 * Block cipher engine running Noekeon (mode 0, 128-bit blocks) or XTEA (any other mode, 64-bit blocks),
 * both with a 128-bit key.
 */
public final class BlockCipherEngine implements BlockCipher {

    private static final int ROUNDS = 16;
    private static final int BLOCK_SIZE = 16;

    /**
     * Zero key for theta, so only its word mixing applies when mode 0 decryption derives its key.
     */
    public static final int[] ZEROES = {0, 0, 0, 0};
    /**
     * Seventeen constants XORed into word 0, one per round plus the closing half round: encryption
     * uses indices 0 to 16 and decryption 16 down to 0.
     */
    public static final int[] ROUND_CONSTANTS = {
            0x80, 0x1b, 0x36, 0x6c, 0xd8, 0xab, 0x4d, 0x9a,
            0x2f, 0x5e, 0xbc, 0x63, 0xc6, 0x97, 0x35, 0x6a,
            0xd4
    };

    public boolean initialised;
    public boolean forEncryption;
    public final int mode;

    /**
     * Mode 0 keeps the block being transformed here; other modes keep the raw key words here after
     * init.
     */
    public int[] workingKey;
    public int[] roundKeys;
    public int[] encryptionKey;

    /**
     * Case 1 and default share one branch, so every mode takes it: mode 0 gets four-word key
     * arrays and any other mode gets 32-word schedules.
     */
    public BlockCipherEngine(int m) {
        switch (mode = m) {
            case 1:
            default:
                workingKey = new int[4];
                encryptionKey = new int[m == 0 ? 4 : 32];
                roundKeys = new int[m == 0 ? 4 : 32];
                initialised = false;
                break;
        }
    }

    /**
     * Java masks shift counts to five bits, so y = 0 returns x unchanged. Example:
     * rotateLeft(0x80000001, 1) is 0x00000003.
     */
    public static int rotateLeft(int x, int y) {
        return x << y | x >>> (32 - y);
    }

    /**
     * Works in place: a value from words 0 and 2, spread by rotations of 8 and 24, is XORed into
     * words 1 and 3. The key words are XORed in next, then the same mixing runs from words 1 and 3
     * into words 0 and 2.
     */
    public static void theta(int[] in, int[] k) {
        int t = (in[0] ^ in[2]);
        t ^= rotateLeft(t, 8) ^ rotateLeft(t, 24);
        in[1] ^= t;
        in[3] ^= t;

        for (int i = 0; i < 4; i++) {
            in[i] ^= k[i];
        }

        t = (in[1] ^ in[3]);
        t ^= rotateLeft(t, 8) ^ rotateLeft(t, 24);
        in[0] ^= t;
        in[2] ^= t;
    }

    /**
     * Left rotations by 31, 27 and 30 equal right rotations by 1, 5 and 2, which undo the left
     * rotations the block method applies to the same words before gamma.
     */
    public static void pi2(int[] in) {
        in[1] = rotateLeft(in[1], 31);
        in[2] = rotateLeft(in[2], 27);
        in[3] = rotateLeft(in[3], 30);
    }

    /**
     * Nonlinear step done in place. The middle swaps words 0 and 3 before word 2 absorbs the other
     * three, so the second pair of updates sees the swapped order.
     */
    public static void gamma(int[] in) {
        in[1] ^= ~in[3] & ~in[2];
        in[0] ^= in[2] & in[1];

        int t = in[3];
        in[3] = in[0];
        in[0] = t;
        in[2] ^= in[0] ^ in[1] ^ in[3];

        in[1] ^= ~in[3] & ~in[2];
        in[0] ^= in[2] & in[1];
    }

    private void noOp() {
    }

    private void emptyStep() {
    }

    /**
     * The first byte needs no mask, because its sign-extended bits shift out of the top. Example:
     * bytes 80 01 02 03 give 0x80010203, the same result readIntBigEndian gives.
     */
    public static int readIntAt(int offset, byte[] input) {
        return (input[offset] << 24)
                | ((input[offset + 1] & 0xff) << 16)
                | ((input[offset + 2] & 0xff) << 8)
                | (input[offset + 3] & 0xff);
    }

    public static void writeIntAt(int word, int offset, byte[] output) {
        output[offset] = (byte) (word >>> 24);
        output[offset + 1] = (byte) (word >>> 16);
        output[offset + 2] = (byte) (word >>> 8);
        output[offset + 3] = (byte) word;
    }

    public static int readIntBigEndian(int off, byte[] input) {
        return ((input[off] << 24) & 0xff000000) |
                ((input[off + 1] << 16) & 0xff0000) |
                ((input[off + 2] << 8) & 0xff00) |
                (input[off + 3] & 0xff);
    }

    public static void writeIntBigEndian(int value, int off, byte[] output) {
        output[off] = (byte) (value >>> 24);
        output[off + 1] = (byte) (value >>> 16);
        output[off + 2] = (byte) (value >>> 8);
        output[off + 3] = (byte) value;
    }

    @Override
    public String getAlgorithmName() {
        switch (mode) {
            case 0:
                return "Noekeon";
            default:
                return "XTEA";
        }
    }

    @Override
    public int getBlockSize() {
        switch (mode) {
            case 0:
                return BLOCK_SIZE;
            default:
                return 8;
        }
    }

    @Override
    public void reset() {
        switch (mode) {

        }
    }

    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        switch (mode) {
            // Mode 0 reads only the first 16 key bytes; a shorter key makes the reads throw
            // ArrayIndexOutOfBoundsException.
            case 0: {
                if (!(params instanceof KeyMaterial)) {
                    throw new IllegalArgumentException(LogHelper.describeParameterType(params, "invalid parameter passed to Noekeon init - "));
                }
                this.forEncryption = forEncryption;
                this.initialised = true;

                KeyMaterial kp = (KeyMaterial) params;
                byte[] key = kp.key;
                int[] k = encryptionKey;

                k[0] = readIntBigEndian(0, key);
                k[1] = readIntBigEndian(4, key);
                k[2] = readIntBigEndian(8, key);
                k[3] = readIntBigEndian(12, key);
                break;
            }
            default: {
                if (!(params instanceof KeyMaterial)) {
                    throw new IllegalArgumentException(
                            LogHelper.describeParameterType(params, "invalid parameter passed to TEA init - "));
                }
                this.forEncryption = forEncryption;
                this.initialised = true;

                KeyMaterial keyParameter = (KeyMaterial) params;
                byte[] keyBytes = keyParameter.key;
                int[] X = this.workingKey;

                if (keyBytes.length != 16) {
                    throw new IllegalArgumentException("Key size must be 128 bits.");
                }

                for (int i = 0, off = 0; i < 4; i++, off += 4) {
                    X[i] = readIntAt(off, keyBytes);
                }

                int[] k = encryptionKey;
                int[] l = roundKeys;

                // The running sum starts at zero and grows by 0x9E3779B9 with int wraparound.
                // encryptionKey uses the sum before each step and picks a key word by its low two
                // bits; roundKeys uses the sum after the step and picks by bits 11 and 12. For i =
                // 0: encryptionKey[0] = X[0], and roundKeys[0] = 0x9E3779B9 + X[3], since
                // (0x9E3779B9 >>> 11) & 3 is 3.
                for (int i = 0, sum = 0x00000000; i < 32; i++) {
                    k[i] = sum + X[sum & 3];
                    sum += 0x9E3779B9;
                    l[i] = sum + X[(sum >>> 11) & 3];
                }
            }
        }
    }

    /**
     * Transforms one block from in at inOff into out at outOff and returns its length, 16 in mode
     * 0 and 8 otherwise. Each offset must leave a whole block in its array. in and out may
     * overlap, because the whole block is read before any byte is written.
     */
    @Override
    public int a(int inOff, int outOff, byte[] in, byte[] out) {
        switch (mode) {
            case 0: {
                if (!initialised) {
                    throw new IllegalStateException("Noekeon not initialised");
                }
                if (inOff + 16 > in.length) {
                    throw new DataLengthException("input buffer too short");
                }
                if (outOff + 16 > out.length) {
                    throw new OutputLengthException("output buffer too short");
                }
                int[] a = workingKey;
                int[] k = encryptionKey;
                boolean f = forEncryption;
                int[] r = ROUND_CONSTANTS;
                int i;

                if (f) {
                    a[0] = readIntBigEndian(inOff, in);
                    a[1] = readIntBigEndian(inOff + 4, in);
                    a[2] = readIntBigEndian(inOff + 8, in);
                    a[3] = readIntBigEndian(inOff + 12, in);

                    // The loop ends with i at 16, so the constant and theta after it form the
                    // closing half round.
                    for (i = 0; i < ROUNDS; i++) {
                        a[0] ^= r[i];
                        theta(a, k);
                        a[1] = rotateLeft(a[1], 1);
                        a[2] = rotateLeft(a[2], 5);
                        a[3] = rotateLeft(a[3], 2);
                        gamma(a);
                        pi2(a);
                    }
                    a[0] ^= r[i];
                    theta(a, k);

                    writeIntBigEndian(a[0], outOff, out);
                    writeIntBigEndian(a[1], outOff + 4, out);
                    writeIntBigEndian(a[2], outOff + 8, out);
                    writeIntBigEndian(a[3], outOff + 12, out);
                } else {
                    a[0] = readIntBigEndian(inOff, in);
                    a[1] = readIntBigEndian(inOff + 4, in);
                    a[2] = readIntBigEndian(inOff + 8, in);
                    a[3] = readIntBigEndian(inOff + 12, in);

                    int[] k20 = roundKeys;
                    int[] k21 = ZEROES;

                    // The decryption key is theta applied to a copy of the key, which leaves
                    // encryptionKey intact for later calls.
                    System.arraycopy(k, 0, k20, 0, k.length);
                    theta(k20, k21);

                    // Rounds run with the constants in reverse and with theta before the constant;
                    // i ends at 0 for the closing step.
                    for (i = ROUNDS; i > 0; i--) {
                        theta(a, k20);
                        a[0] ^= r[i];
                        a[1] = rotateLeft(a[1], 1);
                        a[2] = rotateLeft(a[2], 5);
                        a[3] = rotateLeft(a[3], 2);
                        gamma(a);
                        pi2(a);
                    }
                    theta(a, k20);
                    a[0] ^= r[i];

                    writeIntBigEndian(a[0], outOff, out);
                    writeIntBigEndian(a[1], outOff + 4, out);
                    writeIntBigEndian(a[2], outOff + 8, out);
                    writeIntBigEndian(a[3], outOff + 12, out);
                }
                return BLOCK_SIZE;
            }
            default: {
                // Here k is roundKeys and l is encryptionKey, so y is updated with encryptionKey
                // words and z with roundKeys words, matching how init built them.
                int[] k = roundKeys;
                int[] l = encryptionKey;

                if (!initialised) {
                    throw new IllegalStateException("XTEA not initialised");
                }
                if ((inOff + 8) > in.length) {
                    throw new DataLengthException("input buffer too short");
                }
                if ((outOff + 8) > out.length) {
                    throw new OutputLengthException("output buffer too short");
                }
                if (forEncryption) {
                    int y = readIntAt(inOff, in);
                    int z = readIntAt(inOff + 4, in);

                    for (int i = 0; i < 32; i++) {
                        y += ((z << 4 ^ z >>> 5) + z) ^ l[i];
                        z += ((y << 4 ^ y >>> 5) + y) ^ k[i];
                    }

                    writeIntAt(y, outOff, out);
                    writeIntAt(z, outOff + 4, out);
                } else {
                    int y = readIntAt(inOff, in);
                    int z = readIntAt(inOff + 4, in);

                    // Undoes encryption by walking the schedules from index 31 down and
                    // subtracting z's term before y's.
                    for (int i = 0; i < 32; i++) {
                        z -= ((y << 4 ^ (y >>> 5)) + y) ^ k[31 - i];
                        y -= ((z << 4 ^ (z >>> 5)) + z) ^ l[31 - i];
                    }

                    writeIntAt(y, outOff, out);
                    writeIntAt(z, outOff + 4, out);
                }
                return 8;
            }
        }
    }
}
