package com.elrorio.inet.framing;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormats {

    private static final String dateFormat;
    
    private static final String[] formats;
    
    // -------------------------------------------------------------------------
    //  Initialization
    // -------------------------------------------------------------------------
    
    // decodes the format patterns and time zone ids
    static {
        String[] decoded = new String[4];
        int    limit = 7;
        String data = "";
        char   size = '\u0003';
        int    ix = -1;
        int    ox = 0;
        
        outer:
        while (true) {
            int mask = 83;
            int start = ix + 1;
            String part = data.substring(start, start + size);
            int pass = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int n2 = chars.length;
                int n3 = 0;
                while (n2 > n3) {
                    char c = chars[n3];
                    char c2 = 'c';
                    switch (n3 % 7) {
                        case 0: {
                            c2 = 'c';
                            break;
                        }
                        case 1: {
                            c2 = '`';
                            break;
                        }
                        case 2: {
                            c2 = 'e';
                            break;
                        }
                        case 3: {
                            c2 = '$';
                            break;
                        }
                        case 4: {
                            c2 = 'b';
                            break;
                        }
                        case 5: {
                            c2 = '-';
                            break;
                        }
                        default: {
                            c2 = 'o';
                        }
                    }
                    chars[n3] = (char)(c ^ (c2 ^ mask));
                    ++n3;
                }
                String s = new String(chars).intern();
                int next;
                if (pass != 0) {
                    decoded[ox++] = s;
                    ix = start + size;
                    if (ix < limit) {
                        size = data.charAt(ix);
                        break;
                    }
                    limit = 59;
                    size = '\u001d';
                    data = "";
                    next = -1;
                } else {
                    decoded[ox++] = s;
                    next = start + size;
                    if (next >= limit) {
                        formats = decoded;
                        dateFormat = decoded[2];
                        break outer;
                    }
                    size = data.charAt(next);
                }
                mask = 125;
                start = next + 1;
                part = data.substring(start, start + size);
                pass = 0;
            }
        }
    }

    // -------------------------------------------------------------------------
    //  Operations
    // -------------------------------------------------------------------------
    
    private DateFormats() { }
    
    public static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(formats[2], Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(formats[0]));
        return format.format(date);
    }
    
    public static Date parse(String date) throws Exception {
        try {
            if (date == null) {
                return new Date();
            }
                
            SimpleDateFormat format = new SimpleDateFormat(formats[3], Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone(formats[1]));
            return format.parse(date);
        } 
        catch (Exception ignore) {
            return new Date();
        }
    }

}
