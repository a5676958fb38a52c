package com.elrorio.inet.ftp;

import com.elrorio.util.Preconditions;

import java.io.BufferedReader;
import java.io.StringReader;

/**
 * An <code>FTP</code> MLST request. Once the request is executed, the file will
 * be available as an <code>FtpFile</code> instance.
 *
 * @see ClientProtocolInterpreter
 */
public final class MLSTRequest extends AbstractRequest {

    private static final String[] commands;
    private static final String marker;
    private static final MLSDParser parser;

    private String filename;
    private FtpFile file;

    // decodes the string table
    static {
        String[] decoded = new String[4];
        String data = "";
        int limit = 10;
        char segmentLength = '\u0004';
        int position = -1;
        int index = 0;
        decode:
        while (true) {
            int seed = 97;
            int start = position + 1;
            String segment = data.substring(start, start + segmentLength);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int count = chars.length;
                for (int j = 0; j < count; j++) {
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 56;
                            break;
                        case 1:
                            key = 103;
                            break;
                        case 2:
                            key = 50;
                            break;
                        case 3:
                            key = 96;
                            break;
                        case 4:
                            key = 27;
                            break;
                        case 5:
                            key = 65;
                            break;
                        default:
                            key = 3;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ (seed ^ key));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + segmentLength;
                    if (position < limit) {
                        segmentLength = data.charAt(position);
                        index = nextIndex;
                        continue decode;
                    }
                    limit = 22;
                    segmentLength = '\u0011';
                    data = "";
                    index = nextIndex;
                    next = -1;
                } else {
                    decoded[index] = value;
                    next = start + segmentLength;
                    if (next >= limit) {
                        break decode;
                    }
                    segmentLength = data.charAt(next);
                    index = nextIndex;
                }
                seed = 19;
                start = next + 1;
                segment = data.substring(start, start + segmentLength);
                pass = 0;
            }
        }
        commands = decoded;
        marker = commands[3];
        parser = new MLSDParser();
    }

    private static Exception passThrough(Exception ex) {
        return ex;
    }


    /**
     * Gets the file represented in this request.
     *
     * @return The file.
     */
    public FtpFile getFile() {
        return file;
    }

    /**
     * Gets the filename used to retrieve file listing.
     *
     * @return The filename.
     */
    public String getFilename() {
        return filename;
    }

    @Override
    public boolean isValid() {
        return filename != null;
    }

    @Override
    public void execute(ClientProtocolInterpreter client) throws FtpException {
        Preconditions.checkNotNull(client);
        String mode = FtpEvent.getMode();
        assertIsValid();

        String cmd = filename;
        if (mode != null) {
            cmd = filename.length() > 0 ? commands[1] + filename : commands[0];
        }
        client.sendCommand(cmd);

        String reply = client.receiveReply();
        assertIsPositive(reply);

        BufferedReader input = new BufferedReader(new StringReader(reply));

        try {
            // the entry follows the first line of the reply
            input.readLine();
            String entry = input.readLine();
            if (mode != null && entry == null) {
                throw passThrough(new Exception(commands[2]));
            }

            if (mode != null) {
                file = parser.parse(entry);
            }
        } catch (Exception e) {
            throw new FtpException(e.getMessage(), e);
        }
    }

    /**
     * Sets the filename used to retrieve file listing.
     *
     * @param name the filename.
     */
    public void setFilename(String name) {
        Preconditions.checkNotNull(name);
        this.filename = name;
    }
}
