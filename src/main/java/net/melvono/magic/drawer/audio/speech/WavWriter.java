/*
 * Wraps raw 16-bit PCM audio in a WAV container. convertPcmToWav fills a WavHeader from the PCM
 * file size, channel count and sample rate, and serializes it to 44 bytes. It then writes those
 * bytes, followed by the unchanged PCM data, into a new file. Every multi-byte header value is
 * written little-endian.
 */
package net.melvono.magic.drawer.audio.speech;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WavWriter {

    /**
     * The field order matches the write order in toBytes, which together produce the standard
     * 44-byte header.
     */
    public static class WavHeader {
        final char[] riffId = {'R', 'I', 'F', 'F'};
        int riffSize;

        char[] waveId = {'W', 'A', 'V', 'E'};

        char[] fmtId = {'f', 'm', 't', ' '};

        int fmtChunkSize;

        short audioFormat;
        short channelCount;
        int sampleRate;

        int byteRate;

        short blockAlign;

        short bitsPerSample;

        char[] dataId = {'d', 'a', 't', 'a'};

        int dataSize;

        private void writeId(ByteArrayOutputStream byteArrayOutputStream,
                             char[] chars) {
            for (char c : chars) {
                // Writes the low byte of each char, so the ids must stay ASCII.
                byteArrayOutputStream.write(c);
            }
        }

        private void writeInt(ByteArrayOutputStream byteArrayOutputStream,
                              int value) throws IOException {
            byte[] bytes = new byte[4];
            bytes[3] = (byte) (value >> 24);
            // Shifting left and then arithmetically right isolates one byte, so 0x12345678 is
            // written as 78 56 34 12.
            bytes[2] = (byte) (value << 8 >> 24);
            bytes[1] = (byte) (value << 16 >> 24);
            bytes[0] = (byte) (value << 24 >> 24);
            byteArrayOutputStream.write(bytes);
        }

        private void writeShort(ByteArrayOutputStream byteArrayOutputStream,
                                int value) throws IOException {
            byte[] bytes = new byte[2];
            // Uses the same scheme for two bytes, so 0x0102 is written as 02 01.
            bytes[1] = (byte) (value << 16 >> 24);
            bytes[0] = (byte) (value << 24 >> 24);
            byteArrayOutputStream.write(bytes);
        }

        byte[] toBytes() throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            writeId(bos, riffId);
            writeInt(bos, riffSize);
            writeId(bos, waveId);
            writeId(bos, fmtId);
            writeInt(bos, fmtChunkSize);
            writeShort(bos, audioFormat);
            writeShort(bos, channelCount);
            writeInt(bos, sampleRate);
            writeInt(bos, byteRate);
            writeShort(bos, blockAlign);
            writeShort(bos, bitsPerSample);
            writeId(bos, dataId);
            writeInt(bos, dataSize);
            bos.flush();
            byte[] r = bos.toByteArray();
            bos.close();
            return r;
        }
    }

    public static boolean convertPcmToWav(String pcmPath, String wavPath,
                                          int channelCount, int sampleRate, boolean deletePcm) {
        File rawFile = new File(pcmPath);
        if (!rawFile.exists()) {
            return false;
        }
        int totalAudioLen = (int) rawFile.length();
        // The RIFF size counts everything after its own 8-byte prefix: 36 more header bytes plus
        // the data.
        int totalDataLen = totalAudioLen + 36;

        WavHeader header = new WavHeader();
        header.riffSize = totalDataLen;
        header.dataSize = totalAudioLen;
        // A fmt chunk of 16 bytes and format code 1 describe plain uncompressed PCM in the WAV
        // standard.
        header.fmtChunkSize = 16;
        header.audioFormat = 1;
        header.bitsPerSample = 16;
        header.channelCount = (short) channelCount;
        header.sampleRate = sampleRate;
        // For example, 1 channel at 16 bits gives 2 bytes per frame, and at 16000 Hz a byte rate
        // of 32000.
        header.blockAlign = (short) (header.channelCount * header.bitsPerSample / 8);
        header.byteRate = header.sampleRate * header.blockAlign;

        byte[] finalBuff;
        try {
            finalBuff = header.toBytes();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }
        // Guards the fixed header size that the 44-byte write below relies on.
        if (finalBuff.length != 44) {
            return false;
        }

        File file = new File(wavPath);
        if (file.exists())
            file.delete();

        try {
            byte[] buff = new byte[4 * 1024];
            OutputStream out = new BufferedOutputStream(new FileOutputStream(
                    wavPath));
            out.write(finalBuff, 0, 44);

            InputStream in = new BufferedInputStream(new FileInputStream(
                    rawFile));
            // Copies in 4 KB chunks until read returns -1; an empty PCM file yields a header-only
            // WAV with dataSize 0.
            int read = in.read(buff);
            while (read != -1) {
                out.write(buff, 0, read);
                read = in.read(buff);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }

        if (deletePcm) {
            // Deleted only after a successful copy, because every failure returns earlier.
            rawFile.delete();
        }
        return true;
    }
}
