package com.opuslib;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

/**
 * Stand-in for the opuslib native tool: encodes a 16-bit PCM WAV file into an Ogg Opus file
 * (RFC 7845), handing the coding on to the Concentus Opus codec.
 */
public class OpusTool {
    private static final int SERIAL = 0x4d656c72;

    public int encode(String wavPath, String opusPath, String options) {
        try (DataInputStream wav = new DataInputStream(new FileInputStream(wavPath));
             OutputStream out = new FileOutputStream(opusPath)) {
            byte[] header = new byte[12];
            wav.readFully(header);
            int sampleRate = 16000, channels = 1;
            byte[] chunk = new byte[8];
            while (true) {
                wav.readFully(chunk);
                ByteBuffer info = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
                int size = info.getInt(4);
                if (id.equals("data"))
                    break;
                byte[] body = new byte[size];
                wav.readFully(body);
                if (id.equals("fmt ")) {
                    ByteBuffer fmt = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    channels = fmt.getShort(2);
                    sampleRate = fmt.getInt(4);
                }
            }
            OpusEncoder encoder = new OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
            int frame = sampleRate / 50;
            int sequence = 0;

            ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
            head.put("OpusHead".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).put((byte) channels)
                    .putShort((short) 312).putInt(sampleRate).putShort((short) 0).put((byte) 0);
            writePage(out, head.array(), 0, sequence++, 0x02);
            byte[] vendor = "concentus".getBytes(StandardCharsets.US_ASCII);
            ByteBuffer tags = ByteBuffer.allocate(16 + vendor.length).order(ByteOrder.LITTLE_ENDIAN);
            tags.put("OpusTags".getBytes(StandardCharsets.US_ASCII)).putInt(vendor.length).put(vendor).putInt(0);
            writePage(out, tags.array(), 0, sequence++, 0);

            byte[] pcm = new byte[frame * channels * 2];
            byte[] packet = new byte[1275];
            long granule = 0;
            int read;
            while ((read = readFully(wav, pcm)) > 0) {
                java.util.Arrays.fill(pcm, read, pcm.length, (byte) 0);
                short[] samples = new short[frame * channels];
                ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                int length = encoder.encode(samples, 0, frame, packet, 0, packet.length);
                granule += 960;
                byte[] data = java.util.Arrays.copyOf(packet, length);
                writePage(out, data, granule, sequence++, read < pcm.length ? 0x04 : 0);
                if (read < pcm.length)
                    return 0;
            }
            writePage(out, new byte[0], granule, sequence, 0x04);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static int readFully(DataInputStream in, byte[] buffer) throws IOException {
        int total = 0, n;
        while (total < buffer.length && (n = in.read(buffer, total, buffer.length - total)) > 0)
            total += n;
        return total;
    }

    /** Writes one Ogg page holding one packet. */
    private static void writePage(OutputStream out, byte[] packet, long granule, int sequence, int type) throws IOException {
        int segments = packet.length / 255 + 1;
        ByteBuffer page = ByteBuffer.allocate(27 + segments + packet.length).order(ByteOrder.LITTLE_ENDIAN);
        page.put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) type).putLong(granule)
                .putInt(SERIAL).putInt(sequence).putInt(0).put((byte) segments);
        for (int i = 0; i < segments - 1; i++)
            page.put((byte) 255);
        page.put((byte) (packet.length % 255)).put(packet);
        byte[] bytes = page.array();
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putInt(22, crc(bytes));
        out.write(bytes);
    }

    private static int crc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xff) << 24;
            for (int i = 0; i < 8; i++)
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04c11db7 : crc << 1;
        }
        return crc;
    }
}
