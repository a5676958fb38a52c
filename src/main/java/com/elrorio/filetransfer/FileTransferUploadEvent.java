package com.elrorio.filetransfer;

import java.util.HashMap;
import java.util.Map;

/**
 * Fired after a local file has been successfully uploaded.
 *
 * @see FileTransferListener
 */
public class FileTransferUploadEvent extends FileTransferEvent {

    private static final String[] STRINGS;

    private final String filename;
    private final String path;
    private final String localPath;
    private final long size;
    private final long time;
    private final Map<String, Object> attributes;

    // decodes the string table used by toString()
    static {
        String[] decoded = new String[6];
        char length = '\u0007';
        String encoded = "";
        int limit = 66;
        int position = -1;
        int index = 0;
        outer: while (true) {
            int key = 75;
            int start = position + 1;
            String chunk = encoded.substring(start, start + length);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int mod = j % 7;
                    int mask = 22;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    if (mod != 4 && mod != 5) {
                                        mask = 124;
                                    }
                                } else {
                                    mask = 84;
                                }
                            } else {
                                mask = 127;
                            }
                        } else {
                            mask = 41;
                        }
                    } else {
                        mask = 4;
                    }
                    chars[j] = (char) (key ^ mask ^ ch);
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (phase != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = encoded.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 21;
                    length = '\r';
                    encoded = "";
                    index = next;
                    end = -1;
                } else {
                    decoded[index] = value;
                    end = start + length;
                    if (end >= limit) {
                        STRINGS = decoded;
                        break outer;
                    }
                    length = encoded.charAt(end);
                    index = next;
                }
                key = 123;
                start = end + 1;
                chunk = encoded.substring(start, start + length);
                phase = 0;
            }
        }
    }

    /**
     * Constructor.
     *
     * @param transfer the transfer that generated this event.
     * @param filename the name of the uploaded file.
     * @param path the remote path to which the file was uploaded.
     * @param localPath local path from where file uploaded.
     * @param size the size, in bytes, of the uploaded file.
     * @param time the time it took to upload the file.
     */
    public FileTransferUploadEvent(FileTransfer transfer, String filename, String path, String localPath, long size, long time) {
        this(transfer, filename, path, localPath, size, time, new HashMap<String, Object>());
    }

    /**
     * Constructor.
     *
     * @param transfer the transfer that generated this event.
     * @param filename the name of the uploaded file.
     * @param path the remote path to which the file was uploaded.
     * @param localPath local path from where file uploaded
     * @param size the size, in bytes, of the uploaded file.
     * @param time the time it took to upload the file.
     * @param attributes event specific attributes
     */
    public FileTransferUploadEvent(FileTransfer transfer, String filename, String path, String localPath, long size, long time,
                                   Map<String, Object> attributes) {
        super(transfer);
        this.filename = filename;
        this.path = path;
        this.localPath = localPath;
        this.size = size;
        this.time = time;
        this.attributes = attributes;
    }

    @Override
    public void accept(FileTransferListener listener) {
        listener.upload(this);
    }

    public Object attributeFor(String name) {
        return attributes.get(name);
    }

    public Object attributeFor(String name, Object defaultValue) {
        Object value = attributeFor(name);
        return value == null ? defaultValue : value;
    }

    /**
     * Returns the name of the uploaded file.
     *
     * @return the filename.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Returns the local path from where the file was uploaded.
     *
     * @return the local path.
     */
    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns the remote path to which the file was uploaded.
     *
     * @return the path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the size, in bytes, of the uploaded file.
     *
     * @return the file size.
     */
    public long getSize() {
        return size;
    }

    /**
     * Returns the time it took to upload the file.
     *
     * @return the upload time.
     */
    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(STRINGS[2]).append(filename).append("")
                .append(STRINGS[3]).append(path).append("")
                .append(STRINGS[4]).append(localPath).append("")
                .append(STRINGS[5]).append(size)
                .append(STRINGS[0]).append(time)
                .append(STRINGS[1]).append(attributes).append("")
                .toString();
    }
}
