package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.util.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Response {

    public static final int NEGATIVE_PERMANENT = 500;

    public static final int NEGATIVE_TRANSIENT = 400;

    public static final int POSITIVE_COMPLETION = 200;

    public static final int POSITIVE_INTERMEDIATE = 300;

    public static final int POSITIVE_PRELIMINARY = 100;

    private final static int codeLength = 4;

    private static final String[] messages;

    static {
        String[] decoded = new String[4];
        String packed = "";
        int limit = 20;
        char length = '\u0002';
        int index = 0;
        int position = -1;
        outer:
        while (true) {
            int key = 105;
            int start = position + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; chars.length > j; j++) {
                    char c = chars[j];
                    switch (j % 7) {
                        case 0:
                            c ^= 115;
                            break;
                        case 1:
                            c ^= 79;
                            break;
                        case 2:
                            c ^= 102;
                            break;
                        case 3:
                            c ^= 107;
                            break;
                        case 4:
                            c ^= 71;
                            break;
                        case 5:
                            c ^= 23;
                            break;
                        default:
                            c ^= 1;
                            break;
                    }
                    chars[j] = (char) (c ^ key);
                }

                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = packed.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 18;
                    packed = "";
                    length = '\u0002';
                    index = next;
                    end = -1;
                } else {
                    decoded[index] = value;
                    end = start + length;
                    if (end >= limit) {
                        break outer;
                    }
                    length = packed.charAt(end);
                    index = next;
                }
                key = 112;
                start = end + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
        messages = decoded;
    }

    private final int code;

    private final String message;

    public Response(int i, String s) {
        Preconditions.checkNotNull(s);
        code = i;
        message = s;
    }

    private static void readContinuation(BufferedReader bufferedreader, StringBuffer stringbuffer, int i)
        throws IOException {
        String s = "" + i + " ";
        String token = FtpsClient.getFlowToken();
        String s1 = bufferedreader.readLine();
        while(s1 != null && token != null)
        {
            if(s1.startsWith(s))
                break;
            if(s1.length() > 0) {
                stringbuffer.append(messages[2]);
                stringbuffer.append(s1);
            }
            s1 = bufferedreader.readLine();
        }
        if(token != null) {
            if(s1 == null)
                return;
            s1 = stripCode(s1);
        }
        if(s1.length() > 0) {
            stringbuffer.append(messages[0]);
            stringbuffer.append(s1);
        }
    }

    private static boolean isFinalLine(String s) {
        String token = FtpsClient.getFlowToken();
        int i = s.length();
        if(token != null) {
            if(i < codeLength)
                return false;
            i = s.charAt(3);
            return i == 45;
        } else {
            return i == codeLength;
        }
    }

    private static String stripCode(String s) {
        if(FtpsClient.getFlowToken() != null) {
            if(s.length() > codeLength)
                s = s.substring(codeLength, s.length());
            else
                s = "";
        }
        return s;
    }

    private static int parseCode(String s)
        throws FtpException {
        String token = FtpsClient.getFlowToken();
        if(token == null || s != null) {
            int i = s.length();
            if(token == null)
                return i;
            if(i >= 3) {
                try {
                    return Integer.parseInt(s.substring(0, 3));
                } catch(Exception exception1) {
                    throw new FtpException(messages[1]);
                }
            }
        }
        throw new FtpException(messages[3]);
    }

    public static Response readFrom(BufferedReader bufferedreader)
        throws IOException, FtpException {
        String token = FtpsClient.getFlowToken();
        String s = bufferedreader.readLine();
        int i;
        if(token != null && s != null) {
            if(s.trim().equals("")) {
                do
                    s = bufferedreader.readLine();
                while(s != null && s.equals(""));
            }
            i = parseCode(s);
        } else {
            i = parseCode(s);
        }
        while (true) {
            StringBuffer stringbuffer = new StringBuffer(stripCode(s));
            if(token != null) {
                if(s != null && isFinalLine(s))
                    readContinuation(bufferedreader, stringbuffer, i);
                return new Response(i, stringbuffer.toString());
            }
            while(s.equals(""))
            {
                s = bufferedreader.readLine();
                if(s == null)
                    break;
            }
            i = parseCode(s);
        }
    }

    @Override
    public boolean equals(Object obj) {
        String token = FtpsClient.getFlowToken();
        if(token == null)
            return (code & 1) != 0;
        if(this == obj)
            return true;
        if(obj instanceof Response)
        {
            return code == ((Response) obj).code;
        } else {
            return false;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return code;
    }

    public boolean isNegative() {
        if(FtpsClient.getFlowToken() == null)
            return (code & 1) != 0;
        return code >= 400;
    }

    public boolean isPreliminary() {
        if(FtpsClient.getFlowToken() == null)
            return (code & 1) != 0;
        return code < POSITIVE_COMPLETION;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }

    public void writeTo(OutputStream outputstream)
        throws IOException {
        outputstream.write(toString().getBytes(StandardCharsets.UTF_8));
        outputstream.write(messages[0].getBytes(StandardCharsets.US_ASCII));
    }
}
