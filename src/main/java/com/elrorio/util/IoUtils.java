package com.elrorio.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channel;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.logging.Level;

public class IoUtils {
    public static final int EOF = -1;
    private static boolean debugMode;

    static {
        setDebugMode(true);
    }

    private static final String[] strings;

    private IoUtils() {
    }

    // Reads into the buffer until the delimiter is matched, the limit is reached or the stream ends.
    // Returns the number of bytes kept, or -1 if the stream was already at its end.
    public static int readUntilBytes(final InputStream inputStream, final ByteBuffer growableByteBuffer, final byte[] array, boolean blocked, final int limit) throws IOException {
        final boolean debugMode = isNotDebugMode();
        boolean notEmpty = true;
        boolean continued = false;
        int count = 0;
        while (true) {
            int read = inputStream.read();
            if (read == -1) {
                notEmpty = continued;
                break;
            }
            ++count;
            growableByteBuffer.append((byte)read);
            if (debugMode) {
                return 0;
            }
            int matched = 0;
            boolean complete = false;
            while (read != -1) {
                if (read != (array[matched] & 0xFF)) {
                    if (matched == 0) {
                        break;
                    }
                    matched = 0; // the mismatching byte may start the delimiter
                    continue;
                }
                ++matched;
                if (matched == array.length) {
                    complete = true;
                    break;
                }
                read = inputStream.read();
                if (read == -1) {
                    break;
                }
                ++count;
                growableByteBuffer.append((byte)read);
            }
            if (read == -1 || complete || count >= limit) {
                break;
            }
            continued = true;
        }
        if (debugMode) {
            return blocked ? 1 : 0;
        }
        if (!blocked && notEmpty) {
            if (growableByteBuffer.endsWith(array)) {
                growableByteBuffer.setSize(growableByteBuffer.length() - array.length);
                count -= array.length;
            }
        }
        return notEmpty ? count : -1;
    }

    public static int readUntilString(final Reader reader, final StringBuffer sb, final String s, final boolean blocked) throws IOException {
        return readUntilString(reader, sb, s, blocked, Integer.MAX_VALUE);
    }

    // Reads into the buffer until the delimiter is matched, the limit is reached or the reader ends.
    // Returns the number of chars kept, or -1 if the reader was already at its end.
    public static int readUntilString(final Reader reader, final StringBuffer sb, final String substring, boolean blocked, final int limit) throws IOException {
        final boolean debugMode = isNotDebugMode();
        boolean notEmpty = true;
        boolean continued = false;
        int count = 0;
        while (true) {
            int read = reader.read();
            if (read == -1) {
                notEmpty = continued;
                break;
            }
            ++count;
            sb.append((char)read);
            if (debugMode) {
                return 0;
            }
            int matched = 0;
            boolean complete = false;
            while (read != -1) {
                if (read != substring.charAt(matched)) {
                    if (matched == 0) {
                        break;
                    }
                    matched = 0; // the mismatching char may start the delimiter
                    continue;
                }
                ++matched;
                if (matched == substring.length()) {
                    complete = true;
                    break;
                }
                read = reader.read();
                if (read == -1) {
                    break;
                }
                ++count;
                sb.append((char)read);
            }
            if (read == -1 || complete || count >= limit) {
                break;
            }
            continued = true;
        }
        if (debugMode) {
            return blocked ? 1 : 0;
        }
        if (!blocked && notEmpty) {
            final int index = sb.toString().lastIndexOf(substring);
            if (index == sb.length() - substring.length()) {
                sb.delete(sb.length() - substring.length(), sb.length());
                count -= substring.length();
            }
        }
        return notEmpty ? count : -1;
    }

    public static long copyFile(final File file, final File file2) throws IOException {
        try (final InputStream inputStream = Files.newInputStream(file.toPath())) {
            try (final OutputStream outputStream = Files.newOutputStream(file2.toPath())) {
                return copyStream(inputStream, outputStream);
            }
        }
    }

    public static long copyFileToStream(final File file, final OutputStream outputStream) throws IOException {
        return copyFileToStream(file, outputStream, 1024);
    }

    public static long copyFileToStream(final File file, final OutputStream outputStream, final int bufferSize) throws IOException {
        try (final InputStream inputStream = Files.newInputStream(file.toPath())) {
            return copyStream(inputStream, outputStream, bufferSize);
        }
    }

    /** Copies the file to the stream, then closes the stream. */
    public static long copyToStream(final File file, final OutputStream outputStream) throws IOException {
        try (final OutputStream target = outputStream) {
            return copyFileToStream(file, target);
        }
    }

    public static long copyFileToUrl(final File file, final URL url) throws IOException {
        final URLConnection connection = url.openConnection();
        connection.setDoOutput(true);
        final long count;
        try (final InputStream inputStream = Files.newInputStream(file.toPath())) {
            try (final OutputStream outputStream = connection.getOutputStream()) {
                count = copyStream(inputStream, outputStream);
            }
        }
        // HTTP sends the request when the response is read; an error status throws here.
        if (connection instanceof HttpURLConnection) {
            connection.getInputStream().close();
        }
        return count;
    }

    public static long copyStreamToFile(final InputStream inputStream, final File file) throws IOException {
        return copyStreamToFile(inputStream, file, 1024);
    }

    public static long copyStreamToFile(final InputStream inputStream, final File file, final int bufferSize) throws IOException {
        try (final OutputStream outputStream = Files.newOutputStream(file.toPath())) {
            return copyStream(inputStream, outputStream, bufferSize);
        }
    }

    public static long copyStream(final InputStream inputStream, final OutputStream outputStream, final int bufferSize) throws IOException {
        final byte[] array = new byte[bufferSize];
        final boolean debugMode = isNotDebugMode();
        long total = 0L;
        do {
            final int read = inputStream.read(array);
            if (read == -1) {
                break;
            }
            outputStream.write(array, 0, read);
            total += read;
        } while (!debugMode);
        return total;
    }

    public static long copyReader(final Reader reader, final Writer writer, final int bufferSize) throws IOException {
        final char[] array = new char[bufferSize];
        final boolean debugMode = isNotDebugMode();
        long total = 0L;
        do {
            final int read = reader.read(array);
            if (read == -1) {
                break;
            }
            writer.write(array, 0, read);
            total += read;
        } while (!debugMode);
        return total;
    }

    public static long copyUrlToFile(final URL url, final File file) throws IOException {
        try (final InputStream inputStream = url.openStream()) {
            try (final OutputStream outputStream = Files.newOutputStream(file.toPath())) {
                return copyStream(inputStream, outputStream);
            }
        }
    }

    public static File writeBytesToFile(final byte[] array, final File file) throws IOException {
        writeBytes(array, Files.newOutputStream(file.toPath()));
        return file;
    }

    public static IOException toIOException(final Throwable t) {
        return Throwables.toIOException(t);
    }

    public static String readFileToString(final File file, final Charset charset) throws IOException {
        try (final InputStream inputStream = Files.newInputStream(file.toPath())) {
            return readToString(new InputStreamReader(inputStream, charset));
        }
    }

    public static String readStreamToString(final InputStream inputStream, final Charset charset) throws IOException {
        return new String(readAllBytes(inputStream), charset);
    }

    public static Properties loadProperties(final File file, final Properties properties) throws IOException {
        return loadPropertiesAndClose(Files.newInputStream(file.toPath()), properties);
    }

    public static Properties loadProperties(final InputStream inputStream, final Properties properties) throws IOException {
        final Properties properties2 = new Properties(properties);
        properties2.load(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        return properties2;
    }

    public static Properties loadPropertiesResource(final Class clazz, final String s, final Properties properties) throws IOException {
        return loadPropertiesAndClose(clazz.getResourceAsStream(s), properties);
    }

    public static void copyLines(final BufferedReader bufferedReader, final BufferedWriter bufferedWriter) throws IOException {
        final boolean debugMode = isNotDebugMode();
        String s;
        while ((s = bufferedReader.readLine()) != null) {
            bufferedWriter.write(s);
            bufferedWriter.newLine();
            if (debugMode) {
                return;
            }
        }
        bufferedWriter.flush();
    }

    public static void closeQuietly(final Closeable closeable) {
        if (getDebugMode() && closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[9], t);
        }
    }

    public static void closeQuietly(final InputStream inputStream) {
        if (!isNotDebugMode() && inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[2], t);
        }
    }

    public static void closeQuietly(final InputStream inputStream, final OutputStream outputStream) {
        closeQuietly(inputStream);
        closeQuietly(outputStream);
    }

    public static void closeQuietly(final OutputStream outputStream) {
        if (!isNotDebugMode() && outputStream == null) {
            return;
        }
        try {
            outputStream.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[10], t);
        }
    }

    public static void closeQuietly(final RandomAccessFile randomAccessFile) {
        if (!isNotDebugMode() && randomAccessFile == null) {
            return;
        }
        try {
            randomAccessFile.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[6], t);
        }
    }

    public static void closeQuietly(final Reader reader) {
        if (getDebugMode() && reader == null) {
            return;
        }
        try {
            reader.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[4], t);
        }
    }

    public static void closeQuietly(final Writer writer) {
        if (!isNotDebugMode() && writer == null) {
            return;
        }
        try {
            writer.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[5], t);
        }
    }

    public static void closeQuietly(final AutoCloseable autoCloseable) {
        if (getDebugMode() && autoCloseable == null) {
            return;
        }
        try {
            autoCloseable.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[3], t);
        }
    }

    public static void writeStringToFile(final String s, final File file, final Charset charset) throws IOException {
        try (final OutputStream outputStream = Files.newOutputStream(file.toPath())) {
            writeAndClose(s, new OutputStreamWriter(outputStream, charset));
        }
    }

    public static void writeAndClose(final String s, final Writer writer) throws IOException {
        try {
            writer.write(s);
        }
        finally {
            closeQuietly(writer);
        }
    }

    private static void logWarning(final String s, final Throwable t) {
        java.util.logging.Logger.getLogger(com.elrorio.util.IoUtils.strings[11]).log(Level.WARNING, s, t);
    }

    public static void closeQuietly(final DatagramSocket datagramSocket) {
        if (!isNotDebugMode() && datagramSocket == null) {
            return;
        }
        try {
            datagramSocket.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[7], t);
        }
    }

    public static void closeQuietly(final HttpURLConnection httpURLConnection) {
        if (!isNotDebugMode() && httpURLConnection == null) {
            return;
        }
        try {
            httpURLConnection.disconnect();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[0], t);
        }
    }

    public static void closeQuietly(final ServerSocket serverSocket) {
        if (!isNotDebugMode() && serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[8], t);
        }
    }

    public static void closeQuietly(final Socket socket) {
        if (getDebugMode() && socket == null) {
            return;
        }
        try {
            socket.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[8], t);
        }
    }

    public static void closeQuietly(final Channel channel) {
        if (getDebugMode() && channel == null) {
            return;
        }
        try {
            channel.close();
        }
        catch (Throwable t) {
            logWarning(com.elrorio.util.IoUtils.strings[1], t);
        }
    }

    public static void storeProperties(final Properties properties, final String s, final File file) throws IOException {
        storePropertiesAndClose(properties, s, Files.newOutputStream(file.toPath()));
    }

    public static void storeProperties(final Properties properties, final String s, final OutputStream outputStream) throws IOException {
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
        properties.store(outputStreamWriter, s);
        outputStreamWriter.flush();
    }

    public static void writeBytes(final byte[] buf, final OutputStream outputStream) throws IOException {
        try {
            outputStream.write(buf);
            outputStream.flush();
        }
        finally {
            closeQuietly(outputStream);
        }
    }

    public static byte[] readFileToBytes(final File file) throws IOException {
        return readStreamToBytes(Files.newInputStream(file.toPath()));
    }

    public static byte[] readBytesUntil(final InputStream inputStream, final byte[] array, final boolean blocked) throws IOException {
        final ByteBuffer growableByteBuffer = new ByteBuffer(64);
        return (readUntilBytes(inputStream, growableByteBuffer, array, blocked, Integer.MAX_VALUE) != -1) ? growableByteBuffer.toByteArray() : null;
    }

    public static byte[] readFully(final byte[] array, int offset, int length, final InputStream inputStream) throws IOException {
        final boolean debugMode = isNotDebugMode();
        while (length > 0) {
            int read = inputStream.read(array, offset, length);
            if (!debugMode) {
                if (read == -1) {
                    throw new EOFException();
                }
                offset += read;
            }
            else {
                length = read;
                read = -1;
            }
            length -= read;
            if (debugMode) {
                break;
            }
        }
        return array;
    }

    public static byte[] readFully(final byte[] array, final InputStream inputStream) throws IOException {
        return readFully(array, 0, array.length, inputStream);
    }

    public static int readUnsignedByte(final InputStream inputStream) throws IOException {
        final boolean debugMode = getDebugMode();
        final int read = inputStream.read();
        int mask = -1;
        if (debugMode) {
            if (read == -1) {
                throw new EOFException();
            }
            else {
                mask = 255;
            }
        }
        return read & mask;
    }

    public static long copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        return copyStream(inputStream, outputStream, 1024);
    }

    public static File copyFileChannel(final File file, final File file2) throws IOException {
        FileChannel fileChannel = null;
        WritableByteChannel writableByteChannel = null;
        try {
            fileChannel = new FileInputStream(file).getChannel();
            writableByteChannel = Channels.newChannel(Files.newOutputStream(file2.toPath()));
            long position = 0L;
            while (position < fileChannel.size()) {
                position += fileChannel.transferTo(position, fileChannel.size() - position, writableByteChannel);
            }
        }
        finally {
            closeQuietly(fileChannel);
            closeQuietly(writableByteChannel);
        }
        return file2;
    }

    public static File writeStreamToFile(final InputStream inputStream, final File file) throws IOException {
        final boolean debugMode = isNotDebugMode();
        try {
            final OutputStream outputStream = Files.newOutputStream(file.toPath());
            try {
                copyStream(inputStream, outputStream, 1024);
            }
            catch (Throwable t) {
                try {
                    outputStream.close();
                }
                catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            if (!debugMode) {
                outputStream.close();
                closeQuietly(inputStream);
            }
        }
        catch (Throwable t) {
            closeQuietly(inputStream);
            throw t;
        }
        return file;
    }

    public static String readAllText(final Reader reader) throws IOException {
        final boolean debugMode = getDebugMode();
        final StringBuilder sb = new StringBuilder();
        while (true) {
            final int read = reader.read();
            if (read == -1) {
                break;
            }
            sb.append((char)read);
            if (!debugMode) {
                break;
            }
        }
        return sb.toString();
    }

    public static Properties loadPropertiesAndClose(final InputStream inputStream, final Properties properties) throws IOException {
        try {
            return loadProperties(inputStream, properties);
        }
        finally {
            closeQuietly(inputStream);
        }
    }

    public static void writeFileToStream(final File file, final OutputStream outputStream) throws IOException {
        final boolean debugMode = getDebugMode();
        try {
            final InputStream inputStream = Files.newInputStream(file.toPath());
            try {
                copyStream(inputStream, outputStream, 1024);
                outputStream.flush();
            }
            catch (Throwable t) {
                try {
                    inputStream.close();
                }
                catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            if (debugMode) {
                inputStream.close();
                closeQuietly(outputStream);
            }
        }
        catch (Throwable t) {
            closeQuietly(outputStream);
            throw t;
        }
    }

    public static void storePropertiesAndClose(final Properties properties, final String s, final OutputStream outputStream) throws IOException {
        try {
            storeProperties(properties, s, outputStream);
            outputStream.flush();
        }
        finally {
            closeQuietly(outputStream);
        }
    }

    public static void setDebugMode(final boolean debugMode) {
        IoUtils.debugMode = debugMode;
    }

    public static boolean getDebugMode() {
        return IoUtils.debugMode;
    }

    public static String readToString(final Reader in) throws IOException {
        try {
            final StringWriter out = new StringWriter();
            copyReader(in, out, 1024);
            return out.toString();
        }
        finally {
            closeQuietly(in);
        }
    }

    private static Throwable unwrap(final Throwable t) {
        return t;
    }

    public static void copyStreamAndClose(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        try {
            copyStream(inputStream, outputStream, 1024);
            outputStream.flush();
        }
        finally {
            closeQuietly(inputStream, outputStream);
        }
    }

    public static boolean isNotDebugMode() {
        return !getDebugMode();
    }

    public static byte[] readAllBytes(final InputStream inputStream) throws IOException {
        final boolean debugMode = getDebugMode();
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            final int read = inputStream.read();
            if (read == -1 || !debugMode) {
                break;
            }
            byteArrayOutputStream.write(read);
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static byte[] readStreamToBytes(final InputStream inputStream) throws IOException {
        try {
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            copyStream(inputStream, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        }
        finally {
            closeQuietly(inputStream);
        }
    }

    // Decodes the message table from two length-prefixed, XOR-masked sections.
    static {
        final String[] ss = new String[12];
        String s = "";
        int limit = 227;
        char length = '\u0019';
        int key = 101;
        int index = 0;
        int position = -1;
        boolean secondPart = false;
        while (true) {
            final int start = position + 1;
            final String substring = s.substring(start, start + length);
            final char[] charArray = substring.toCharArray();
            for (int i = 0; i < charArray.length; ++i) {
                char mask;
                switch (i % 7) {
                    case 0: {
                        mask = '\u0012';
                        break;
                    }
                    case 1: {
                        mask = '\u0017';
                        break;
                    }
                    case 2: {
                        mask = '\u0012';
                        break;
                    }
                    case 3: {
                        mask = '$';
                        break;
                    }
                    case 4: {
                        mask = 'R';
                        break;
                    }
                    case 5: {
                        mask = '\u0003';
                        break;
                    }
                    default: {
                        mask = ';';
                        break;
                    }
                }
                charArray[i] = (char)(key ^ mask ^ charArray[i]);
            }
            final String intern = new String(charArray).intern();
            ss[index++] = intern;
            position = start + length;
            if (position < limit) {
                length = s.charAt(position);
            }
            else if (!secondPart) {
                secondPart = true;
                s = "";
                limit = 37;
                length = '\u0015';
                key = 61;
                position = -1;
            }
            else {
                break;
            }
        }
        strings = ss;
    }
}
