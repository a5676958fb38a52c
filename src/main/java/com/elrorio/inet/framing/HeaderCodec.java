package com.elrorio.inet.framing;

import com.elrorio.inet.commands.Header;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

public class HeaderCodec {
    
    private static final String linePattern;

    // -------------------------------------------------------------------------
    //  Initialization
    // -------------------------------------------------------------------------
    
    private HeaderCodec() { }

    // -------------------------------------------------------------------------
    //  Operations
    // -------------------------------------------------------------------------
    
    public static void writeHeaders(Header[] headers, OutputStream out) throws IOException {
        for (Header header : headers) {
            String text = String.format(linePattern, header.name, header.value);
            DelimitedStreams.writeText(text, StandardCharsets.US_ASCII, out);
        }
        DelimitedStreams.writeCrlf(out);
    }
        
    public static Header[] readHeaders(InputStream source) throws IOException {
        List<HeaderField> buffer = new LinkedList<>();
        HeaderField       section = null;
        for (String line; (line = DelimitedStreams.readLineText(StandardCharsets.US_ASCII, source)) != null; ) {
            if (line.length() <= 0) {
                break;
            }
                
            if (section != null && (line.startsWith(" ") || line.startsWith("\t"))) {
                section.value.append(line.trim());
            } else {
                int sep = line.indexOf(':');
                String name = line.substring(0, sep).trim();
                String contents = line.substring(sep + 1).trim();
                buffer.add(section = new HeaderField(name, contents));
            }
        }
        
        Header[] extracted = new Header[buffer.size()];
        int      ix = 0;
        for (HeaderField header : buffer) {
            extracted[ix++] = header.build();
        }
        return extracted;
    }

    // decodes the header line pattern
    static {
        char[] chars = "".toCharArray();
        int n = chars.length;
        int n2 = 0;
        while (n > n2) {
            char c = chars[n2];
            char c2 = '0';
            switch (n2 % 7) {
                case 0: {
                    c2 = '\u0003';
                    break;
                }
                case 1: {
                    c2 = ':';
                    break;
                }
                case 2: {
                    c2 = '\u001e';
                    break;
                }
                case 3: {
                    c2 = 'W';
                    break;
                }
                case 4: {
                    c2 = '{';
                    break;
                }
                case 5: {
                    c2 = '\u0005';
                    break;
                }
                default: {
                    c2 = '-';
                }
            }
            chars[n2] = (char)(c ^ (0xc ^ c2));
            ++n2;
        }
        linePattern = new String(chars).intern();
    }

}
