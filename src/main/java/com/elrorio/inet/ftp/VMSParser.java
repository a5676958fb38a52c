package com.elrorio.inet.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Handler for parsing VMS DIR listings.
 * <p/>
 * eg.
 * LOGIN.COM;1        2  12-MAR-1990 10:16:34  [GROUP,OWNER] (RWED,R,REWD,R)
 */
public class VMSParser implements FtpFileParser {

   /**
    * Create a <CODE>FtpFile</CODE> from the specified line.
    *
    * @param line a line from a <CODE>FTP DIR</CODE> listing.
    * @return the parsed <CODE>FtpFile</CODE> or <CODE>null</CODE> if the
    *         line holds no name separator
    */

   private FtpFile parseLine(String line) {

      boolean isDirectory = false;
      String fsize = "";
      String name = null;
      String date = null;
      String time = null;
      String group = null;
      String owner = null;
      String permissions = null;
      FtpFile ftpFile = null;
      int next = 0;

      // Get the name
      int index = line.indexOf("");
      if (index == -1) {
         return null;
      }
      try {
         name = line.substring(0, index);

         isDirectory = name.trim().endsWith(literals[4]);
         if (FtpEvent.getFlag() != null) {
            if (isDirectory) {
               isDirectory = true;
               name = name.substring(0, name.indexOf(literals[5]));
            } else {
               isDirectory = false;
            }
         } else {
            name = name.substring(0, name.indexOf(literals[5]));
         }
         ftpFile = new FtpFile(name, line, this);
         ftpFile.setDirectory(isDirectory);
      } catch (Exception exception) {
      }
      next = index + 1;

      // Skip the leading digits after the name
      try {
         line = line.substring(next);
         next = 0;
         for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (Character.isDigit(ch)) {
               fsize += ch;
            } else {
               next = i + 1;
               break;
            }
         }
         if (next == 0) {
            next = line.length() - 1;
         }
      } catch (Exception exception) {
      } finally {
         if (line != null) {
            line = line.substring(next);
         }
      }
      next = 0;

      // Get the file size; everything after a '/' is skipped
      boolean sawSlash = false;
      fsize = "";
      for (int i = 0; i < line.length(); i++) {
         char ch = line.charAt(i);
         if (!sawSlash) {
            if (ch == '/') {
               sawSlash = true;
            } else if (Character.isWhitespace(ch)) {
               if (fsize.length() > 0) {
                  next = i;
                  break;
               }
            } else if (Character.isDigit(ch)) {
               fsize += ch;
            }
         } else if (Character.isWhitespace(ch)) {
            next = i;
            break;
         }
      }
      if (ftpFile != null) {
         try {
            ftpFile.setFilesize(Long.toString((long) Integer.parseInt(fsize) * blockSize));
         } catch (Exception exception) {
            return ftpFile;
         }
      }
      line = line.substring(next);
      next = 0;

      // Get the date
      date = "";
      for (int i = 0; i < line.length(); i++) {
         char ch = line.charAt(i);
         if (Character.isWhitespace(ch)) {
            if (date.length() > 0) {
               next = i;
               break;
            }
         } else {
            date += ch;
         }
      }
      if (ftpFile != null)
         ftpFile.setDate(date);
      line = line.substring(next);
      next = 0;

      // Get the time
      time = "";
      try {
         for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (Character.isWhitespace(ch)) {
               if (time.length() > 0) {
                  next = i;
                  break;
               }
            } else {
               time += ch;
            }
         }
         ftpFile.setTime(time);
      } catch (Exception exception) {
      } finally {
         line = line.substring(next);
      }
      next = 0;

      // Get the groups
      String groups = "";
      try {
         for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (Character.isWhitespace(ch)) {
               if (groups.length() > 0) {
                  next = i;
                  break;
               }
            } else {
               groups += ch;
            }
         }

         groups = groups.substring(1, groups.length() - 1);
         group = groups.substring(0, groups.indexOf(""));
         owner = groups.substring(groups.indexOf("") + 1);

         ftpFile.setGroup(group);
         ftpFile.setOwner(owner);

      } catch (Exception exception) {
      } finally {
         line = line.substring(next);
      }
      next = 0;

      // Get the permissions
      permissions = "";
      try {
         for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (Character.isWhitespace(ch)) {
               if (permissions.length() > 0) {
                  next = i;
                  break;
               }
            } else {
               permissions += ch;
            }
         }

         ftpFile.setPermission(permissions);

      } catch (Exception exception) {
      } finally {
         line = line.substring(next);
      }

      return ftpFile;
   }


   /**
    * Parses a directory listing.
    *
    * @param input input Reader
    * @return an Enumeration over a collection of FtpFile's
    */
   @Override
   public Enumeration parse(BufferedReader input) throws IOException {
      Vector files = new Vector();

      String line;
      while ((line = input.readLine()) != null) {
         if (line.equals("") || line.startsWith(literals[6]) || line.startsWith(literals[1])
               || line.endsWith("")) {
            continue;
         }

         if (!line.endsWith("")) {
            if (!line.endsWith("")) {
               // join continuation lines
               StringBuffer buf = new StringBuffer(line);
               while (true) {
                  String nextLine = input.readLine();
                  if (nextLine != null) {
                     buf.append(nextLine);
                     if (!nextLine.endsWith("")) {
                        continue;
                     }
                  }
                  break;
               }

               line = buf.toString();
            }
         }

         FtpFile file = parseLine(line);

         if (file != null)
            files.addElement(file);
      }

      return files.elements();
   }


   /**
    * Get the last modified <CODE>Date</CODE> of a <CODE>FtpFile</CODE>.
    *
    * @param ftpFile a <CODE>FtpFile</CODE> to parse the date
    * @return a <CODE>Date</CODE> object or <CODE>null</CODE> if no date
    *         is available
    */
   @Override
   public Date getDateTime(FtpFile ftpFile) throws ParseException {
      return getDateTime(ftpFile, null, null);
   }


   /**
    * Get the last modified <CODE>Date</CODE> of a <CODE>FtpFile</CODE>
    * in the specified <CODE>TimeZone</CODE> and locale.
    *
    * @param ftpFile a <CODE>FtpFile</CODE> to parse the date
    * @param timeZone the <CODE>TimeZone</CODE> to use when creating
    * the date
    * @param locale the locale to use when parsing the date
    * @return a <CODE>Date</CODE> object or <CODE>null</CODE> if no date
    *         is available
    */
   public Date getDateTime(FtpFile ftpFile, TimeZone timeZone, Locale locale)
         throws ParseException {

      String format = literals[3];

      String dt = ftpFile.getDate();
      String tm = ftpFile.getTime();
      if (FtpEvent.getFlag() != null) {
         if (dt == null) {
            return null;
         }
         dt = tm;
      }

      if (dt != null) {
         SimpleDateFormat sdf;
         if (locale != null) {
            sdf = new SimpleDateFormat(format, locale);
         } else {
            sdf = new SimpleDateFormat(format, Locale.US);
         }
         if (timeZone != null) {
            sdf.setTimeZone(timeZone);
         }
         return sdf.parse(ftpFile.getDate() + " " + ftpFile.getTime());
      } else {
         return null;
      }
   }

   /**
    * The block size used to compute the file size from the block count.
    */
   private final static int blockSize = 512;


   /**
    * Get the last modified <CODE>Date</CODE> of a file. (MDTM command)
    *
    * @param ftpDate a <CODE>FTP Date</CODE> string to parse.
    * @return a <CODE>Date</CODE> object
    */
   @Override
   public Date getFileDate(String ftpDate) throws ParseException {

      try {
         SimpleDateFormat format = new SimpleDateFormat(literals[0], Locale.US);
         return format.parse(ftpDate);
      } catch (ParseException exception) {
      }

      SimpleDateFormat format = new SimpleDateFormat(literals[2], Locale.US);
      return format.parse(ftpDate);
   }


   private static final String[] literals;

   static {
      String[] decoded = new String[7];
      String data = "";
      int limit = 49;
      char length = '\n';
      int pos = -1;
      int count = 0;
      outer:
      for (; ;) {
         int key = 50;
         int start = pos + 1;
         String part = data.substring(start, start + length);
         boolean first = true;
         for (; ;) {
            char[] cs = part.toCharArray();
            for (int j = 0; cs.length > j; j++) {
               int mask;
               switch (j % 7) {
               case 0:
                  mask = 68;
                  break;
               case 1:
                  mask = 32;
                  break;
               case 2:
                  mask = 99;
                  break;
               case 3:
                  mask = 127;
                  break;
               case 4:
                  mask = 33;
                  break;
               case 5:
                  mask = 116;
                  break;
               default:
                  mask = 5;
               }
               cs[j] = (char) (key ^ mask ^ cs[j]);
            }
            String value = new String(cs).intern();
            int end;

            if (first) {
               decoded[count++] = value;
               pos = start + length;
               if (pos < limit) {
                  length = data.charAt(pos);
                  break;
               }
               // continue with the second block of encoded strings
               limit = 14;
               data = "";
               length = '\u0004';
               end = -1;
            } else {
               decoded[count++] = value;
               end = start + length;
               if (end >= limit) {
                  break outer;
               }
               length = data.charAt(end);
            }
            key = 70;
            start = end + 1;
            part = data.substring(start, start + length);
            first = false;
         }
      }
      literals = decoded;
   }
}
