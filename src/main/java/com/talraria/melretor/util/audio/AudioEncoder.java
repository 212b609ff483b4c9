/*
 * Converts raw 16-bit mono PCM recordings into WAV and then Opus files under the app's external
 * files area. The constructor fixes the directory paths. convertRawToWav writes a 44-byte
 * RIFF/WAVE header by hand using the little-endian helpers, then appends the samples.
 * convertRawToOpus runs that step, passes the WAV to OpusTool, and deletes the intermediate files.
 */
package com.talraria.melretor.util.audio;

import android.content.Context;

import com.opuslib.OpusTool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioEncoder {

    /**
     * The external files root plus "/Audio/"; the trailing slash lets file names be appended
     * directly.
     */
    public String mMelretorAudioDirectory;
    /**
     * Static, so each new instance overwrites the root that every other instance sees.
     */
    public static String mRootDirectory;

    public AudioEncoder(Context context) {
        mRootDirectory = context.getExternalFilesDir(null).getAbsolutePath();
        mMelretorAudioDirectory = mRootDirectory + "/Audio/";
    }

    /**
     * DataOutputStream.write(int) keeps only the low 8 bits, so shifts of 0, 8, 16 and 24 emit the
     * lowest byte first: 0x12345678 is written as 78 56 34 12, the order RIFF fields need, where
     * writeInt would give big-endian.
     */
    public final void writeIntLittleEndian(DataOutputStream out, int v) throws IOException {
        out.write(v >> 0);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    public final void writeShortLittleEndian(DataOutputStream out, short v) throws IOException {
        out.write(v >> 0);
        out.write(v >> 8);
    }

    /**
     * Writes only each char's low byte, so it suits ASCII chunk tags such as "RIFF" and "fmt ".
     */
    public final void writeAscii(DataOutputStream output, String text) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            output.write(text.charAt(i));
        }
    }

    /**
     * Save Raw AudioFile to WAV
     */
    public void convertRawToWav(File rawFile, File wavFile) throws IOException {
        int mSampleRate = 16000;
        int mChannels = 1;
        // Byte rate is sample rate × channels × 2 bytes: 16000 × 1 × 2 = 32000. Block align is
        // likewise 1 × 2.
        int byteRate = 32000;

        byte[] rawData = new byte[(int) rawFile.length()];
        DataInputStream input = null;
        try {
            input = new DataInputStream(new FileInputStream(rawFile));
            input.read(rawData);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(new FileOutputStream(wavFile));
            // WAVE header
            writeAscii(output, "RIFF");
            // The RIFF size counts everything after this field: 36 more header bytes plus the
            // data, so one second of audio (32000 bytes) gives 32036.
            writeIntLittleEndian(output, 36 + rawData.length);
            writeAscii(output, "WAVE");
            writeAscii(output, "fmt ");
            writeIntLittleEndian(output, 16); // Sub-chunk size, 16 for PCM
            writeShortLittleEndian(output, (short) 1); // AudioFormat, 1 for PCM
            writeShortLittleEndian(output, (short) mChannels);// Number of channels, 1 for mono, 2 for stereo
            writeIntLittleEndian(output, mSampleRate); // Sample rate
            writeIntLittleEndian(output, byteRate);
            writeShortLittleEndian(output, (short) 2); // Block align
            writeShortLittleEndian(output, (short) 16); // Bits per sample
            writeAscii(output, "data");
            writeIntLittleEndian(output, rawData.length);

            // Samples are read as little-endian shorts and written back little-endian, so the
            // payload keeps the raw file's byte order.
            short[] finalBuffer = new short[rawData.length / 2];
            ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(finalBuffer);
            ByteBuffer buffer = ByteBuffer.allocate(finalBuffer.length * 2).order(ByteOrder.LITTLE_ENDIAN);

            for (short value : finalBuffer) {
                buffer.putShort(value);
            }

            output.write(buffer.array());

        } finally {
            if (output != null) {
                output.close();
            }
        }

    }

    /**
     * Convert Raw OPUS
     */
    public void convertRawToOpus(String basePath, File rawFile) throws IOException {
        String mWavFilePath = basePath + ".wav";
        String mOpusFilePath = basePath + ".opus";

        File wavFile = new File(mWavFilePath);

        convertRawToWav(rawFile, wavFile);

        OpusTool opusTool = new OpusTool();
        // The WAV must be complete before encoding; convertRawToWav closes its stream in finally
        // before returning.
        opusTool.encode(mWavFilePath, mOpusFilePath, null);

        // Only the Opus file is left after this point. If convertRawToWav throws, these deletions
        // are skipped and the raw file stays.
        if (wavFile.exists()) {
            wavFile.delete();
        }

        if (rawFile.exists()) {
            rawFile.delete();
        }
    }

}
