package scale;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the InBody H20N home body-composition scale, a Bluetooth LE device (Nordic UART
 * service) that these machines lack. Plain Java: it only turns frames into frames. The glue that
 * carries them over Robolectric's Bluetooth (adapter, scan, GATT) is in src/test/java/stubs/scale.
 *
 * Frames are the ones app.ble.InBodySdk builds (buildPacket) and reads (parseFrames):
 * STX 0x02, model 'H', length (bytes after the header, 6 bits a byte, each + 0x0a, low first),
 * command, sub-command, data, checksum (sum of the bytes from model to the last data byte, low
 * 6 bits + 0x0a), ETX 0x03.
 *
 * The scale takes the user's info packet ('H','C': sex 1/0, age, height x10 big-endian), answers
 * it with an empty 'H','C' (ready), and when someone steps on it answers an 'H','C' result frame
 * computed from the weight and body values it is given and the user info it holds.
 */
public class InBodyH20NScale {

    public static final String NAME = "InBodyH20New";
    public static final String ADDRESS = "00:0D:6F:48:32:4E";

    // Nordic UART service: the app writes RX, the scale notifies TX (BleConnManager)
    public static final String SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String RX_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String TX_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String CCCD_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    public static final int NOTIFY_SIZE = 20;

    public static final byte STX = 0x02, ETX = 0x03, MODEL = 'H';
    public static final byte CMD = 'H', TEST = 'C', CANCELED = 'A';

    public final ByteArrayOutputStream input = new ByteArrayOutputStream();
    public final List<byte[]> received = new ArrayList<>();
    public boolean hasUser;
    public boolean male;
    public int age;
    public double height;
    public int measurements;

    /** Bytes the app wrote to RX, in any chunking; returns the frames the scale answers. */
    public List<byte[]> receive(byte[] bytes) {
        input.write(bytes, 0, bytes.length);
        List<byte[]> answers = new ArrayList<>();
        byte[] buf = input.toByteArray();
        int start = 0;
        while (start < buf.length) {
            if (buf[start] != STX) { start++; continue; }
            if (buf.length - start < 4) break;
            int total = frameLength(buf[start + 2], buf[start + 3]);
            if (buf.length - start < total) break;
            byte[] frame = Arrays.copyOfRange(buf, start, start + total);
            byte[] data = decode(frame);
            if (data == null) { start++; continue; }   // not a frame here: look for the next STX
            start += total;
            received.add(frame);
            if (frame[4] == CMD && frame[5] == TEST && data.length == 4) {
                male = data[0] == 1;
                age = data[1] & 0xFF;
                height = (((data[2] & 0xFF) << 8) | (data[3] & 0xFF)) / 10.0;
                hasUser = true;
                answers.add(frame(CMD, TEST, new byte[0]));
            }
        }
        input.reset();
        input.write(buf, start, buf.length - start);
        return answers;
    }

    /**
     * Result frame of a measurement: height from the user info, the given weight (kg), percent
     * body fat, skeletal muscle mass (kg) and visceral fat level, then 41 values (here body fat
     * mass, fat-free mass, BMI and basal metabolic rate, the rest 0) and 9 ASCII characters
     * (model and measurement number). Null until the scale has the user's info.
     */
    public byte[] measure(double weight, double pbf, double smm, int vfl) {
        if (!hasUser) return null;
        measurements++;
        double bfm = weight * pbf / 100.0;
        double ffm = weight - bfm;
        double bmi = weight / ((height / 100.0) * (height / 100.0));
        double bmr = 370 + 21.6 * ffm;
        byte[] data = new byte[101];
        put(data, 0, height * 10);
        put(data, 2, weight * 10);
        put(data, 4, pbf * 10);
        put(data, 6, smm * 10);
        put(data, 8, vfl);
        put(data, 10, bfm * 10);
        put(data, 12, ffm * 10);
        put(data, 14, bmi * 10);
        put(data, 18, bmr * 10);
        byte[] tail = String.format(Locale.US, "H20N%05d", measurements).getBytes();
        System.arraycopy(tail, 0, data, 92, 9);
        return frame(CMD, TEST, data);
    }

    /** Someone pushed the dial or changed the height: the test is cancelled. */
    public byte[] cancel() {
        return frame(CMD, CANCELED, new byte[0]);
    }

    public void disconnected() {
        input.reset();
    }

    public static byte[] frame(byte command, byte sub, byte[] data) {
        byte[] f = new byte[data.length + 8];
        int len = f.length - 6;
        f[0] = STX;
        f[1] = MODEL;
        f[2] = (byte) ((len & 0x3f) + 0x0a);
        f[3] = (byte) (((len >> 6) & 0x3f) + 0x0a);
        f[4] = command;
        f[5] = sub;
        System.arraycopy(data, 0, f, 6, data.length);
        f[f.length - 2] = checksum(f, f.length - 2);
        f[f.length - 1] = ETX;
        return f;
    }

    /** The data of a well-formed frame, or null (wrong start, length, checksum or end). */
    public static byte[] decode(byte[] f) {
        if (f.length < 8 || f[0] != STX || f[f.length - 1] != ETX) return null;
        if (frameLength(f[2], f[3]) != f.length) return null;
        if (f[f.length - 2] != checksum(f, f.length - 2)) return null;
        return Arrays.copyOfRange(f, 6, f.length - 2);
    }

    /** A frame cut into notifications of at most size bytes. */
    public static List<byte[]> split(byte[] frame, int size) {
        List<byte[]> parts = new ArrayList<>();
        for (int i = 0; i < frame.length; i += size) {
            parts.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + size)));
        }
        return parts;
    }

    static int frameLength(byte low, byte high) {
        return ((low - 0x0a) & 0x3f) + (((high - 0x0a) & 0x3f) << 6) + 6;
    }

    static byte checksum(byte[] f, int end) {
        byte sum = 0;
        for (int i = 1; i < end; i++) sum += f[i];
        return (byte) ((sum & 0x3f) + 0x0a);
    }

    static void put(byte[] data, int at, double value) {
        int v = (int) Math.round(value);
        data[at] = (byte) (v >> 8);
        data[at + 1] = (byte) v;
    }
}
