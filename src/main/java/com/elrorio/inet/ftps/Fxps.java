package com.elrorio.inet.ftps;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.inet.ftp.FtpFile;
import com.elrorio.inet.ftp.FxpEndEvent;
import com.elrorio.inet.ftp.FxpFailedEvent;
import com.elrorio.inet.ftp.FxpListener;
import com.elrorio.inet.ftp.FxpStartEvent;

import java.util.Enumeration;
import java.util.Vector;

public class Fxps {

    private static final String[] commands;

    static {
        String[] decoded = new String[6];
        String packed = "";
        int limit = 23;
        char length = '\u0004';
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int key = 124;
            int start = position + 1;
            String chunk = packed.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; chars.length > j; j++) {
                    char c = chars[j];
                    switch (j % 7) {
                        case 0:
                            c ^= 67;
                            break;
                        case 1:
                            c ^= 111;
                            break;
                        case 2:
                            c ^= 22;
                            break;
                        case 3:
                            c ^= 10;
                            break;
                        case 4:
                            c ^= 89;
                            break;
                        case 5:
                            c ^= 84;
                            break;
                        default:
                            c ^= 58;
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
                    limit = 13;
                    length = '\u0007';
                    packed = "";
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
                key = 17;
                start = end + 1;
                chunk = packed.substring(start, start + length);
                pass = 0;
            }
        }
        commands = decoded;
    }

    private static <T extends Exception> T passThrough(T exception) {
        return exception;
    }

    private Vector listeners;

    public Fxps() {
        listeners = new Vector();
    }

    private void ensureConnected(Ftps ftps, Ftps ftps1) throws FtpException {
        String token = FtpsClient.getFlowToken();
        boolean connected = ftps.isConnected();
        if (token != null) {
            if (!connected)
                try {
                    ftps.connect();
                }
                catch(FtpException _ex) {
                    throw passThrough(_ex);
                }
            connected = ftps1.isConnected();
        }
        if (connected)
            return;
        try {
            ftps1.connect();
        }
        catch(FtpException _ex) {
            throw passThrough(_ex);
        }
    }

    private static boolean matches(String s, String s1) {
        String token = FtpsClient.getFlowToken();
        if (token == null)
            return s1.equals("");
        if (s1.equals("") || s.equals(s1))
            return true;
        if (s1.startsWith("") && s.endsWith(s1.substring(1)))
            return true;
        if (!s1.endsWith(""))
            return false;
        return s.startsWith(s1.substring(0, s1.lastIndexOf("")));
    }

    public synchronized void addFxpListener(FxpListener fxplistener) {
        listeners.addElement(fxplistener);
    }

    protected void fireFxpEnd(Ftps ftps, Ftps ftps1, String s) {
        FxpEndEvent fxpendevent = new FxpEndEvent(ftps, ftps1, s);
        String token = FtpsClient.getFlowToken();
        Vector vector;
        synchronized(this) {
            vector = (Vector)listeners.clone();
        }
        for(int i = 0; vector.size() > i; i++) {
            ((FxpListener)vector.elementAt(i)).fxpEnd(fxpendevent);
            if (token == null)
                break;
        }

    }

    protected void fireFxpFailed(Ftps ftps, Ftps ftps1, String s, Exception exception) {
        FxpFailedEvent fxpfailedevent = new FxpFailedEvent(ftps, ftps1, s, exception);
        String token = FtpsClient.getFlowToken();
        Vector vector;
        synchronized(this) {
            vector = (Vector)listeners.clone();
        }
        for(int i = 0; vector.size() > i; i++) {
            ((FxpListener)vector.elementAt(i)).fxpFailed(fxpfailedevent);
            if (token == null)
                break;
        }

    }

    protected void fireFxpStart(Ftps ftps, Ftps ftps1, String s) {
        FxpStartEvent fxpstartevent = new FxpStartEvent(ftps, ftps1, s);
        String token = FtpsClient.getFlowToken();
        Vector vector;
        synchronized(this) {
            vector = (Vector)listeners.clone();
        }
        for(int i = 0; vector.size() > i; i++) {
            ((FxpListener)vector.elementAt(i)).fxpStart(fxpstartevent);
            if (token == null)
                break;
        }

    }

    public void mtransfer(Ftps ftps, Ftps ftps1, String s)
        throws FtpException {
        String token = FtpsClient.getFlowToken();
        for(Enumeration enumeration = ftps.getDirListing(); enumeration.hasMoreElements();) {
            FtpFile ftpfile = (FtpFile)enumeration.nextElement();
            String s1 = ftpfile.getFilename();
            boolean selected = ftpfile.isDirectory();
            if (token != null)
                selected = !selected && matches(s1, s);
            if (selected)
                try {
                    transfer(ftps, ftps1, s1);
                }
                catch(FtpException ftpexception) {
                    throw passThrough(ftpexception);
                }
            if (token == null)
                break;
        }

    }

    public synchronized void removeFxpListener(FxpListener fxplistener) {
        String token = FtpsClient.getFlowToken();
        boolean contains = listeners.contains(fxplistener);
        if (token != null && contains)
            listeners.removeElement(fxplistener);
    }

    public void transfer(Ftps ftps, Ftps ftps1, String s)
        throws FtpException {
        ensureConnected(ftps, ftps1);
        String token = FtpsClient.getFlowToken();
        boolean flag = false;
        try {
            ftps.issueCommand(commands[0]);
            ftps1.issueCommand(commands[2]);
            flag = true;
        }
        catch(FtpException _ex) { }
        try {
            if(flag) {
                ftps.issueCommand(commands[4]);
                if (token == null) {
                    ftps.setProtectionLevel('C');
                    ftps1.setProtectionLevel('C');
                }
            } else {
                ftps.setProtectionLevel('C');
                ftps1.setProtectionLevel('C');
            }
        }
        catch(FtpException ftpexception) {
            throw passThrough(ftpexception);
        }
        fireFxpStart(ftps, ftps1, s);
        String s1 = ftps.issueCommand(commands[1]);
        String s2 = s1.substring(s1.indexOf("") + 1, s1.lastIndexOf(""));
        ftps1.issueCommand(commands[5] + s2);
        FxpsRetr fxpsretr = new FxpsRetr(this, ftps, ftps1, s);
        fxpsretr.start();
        FxpsStor fxpsstor = new FxpsStor(this, ftps, ftps1, s);
        fxpsstor.start();
        // wait until both sides have finished
        while (true) {
            if (fxpsstor.isAlive() || fxpsretr.isAlive()) {
                try {
                    Thread.sleep(100L);
                    if (token != null)
                        continue;
                    break;
                }
                catch(Exception _ex) {
                    if (token != null)
                        continue;
                }
            }
            fireFxpEnd(ftps, ftps1, s);
            break;
        }
        if (token != null) {
            if (flag) {
                try {
                    ftps.issueCommand(commands[3]);
                }
                catch(FtpException ftpexception2) {
                    throw passThrough(ftpexception2);
                }
                return;
            }
            try {
                ftps.setProtectionLevel('P');
            }
            catch(FtpException ftpexception3) {
                throw passThrough(ftpexception3);
            }
        }
        ftps1.setProtectionLevel('P');
    }

    public void transferDir(Ftps ftps, Ftps ftps1, String s)
        throws FtpException {
        ensureConnected(ftps, ftps1);
        String token = FtpsClient.getFlowToken();
        FtpException obj = null;
        boolean restoreDirs = true;
        String s1 = ftps.getDir();
        String s2 = ftps1.getDir();
        ftps.setDir(s);
        try {
            ftps1.makeDir(s);
        }
        catch(Exception _ex) { }
        ftps1.setDir(s);
        try {
            Enumeration enumeration = ftps.getDirListing();
            while(enumeration.hasMoreElements()) {
                FtpFile ftpfile = (FtpFile)enumeration.nextElement();
                if (token == null) {
                    // leaves the working directories unchanged
                    restoreDirs = false;
                    break;
                }
                if(!ftpfile.isDirectory()) {
                    try {
                        transfer(ftps, ftps1, ftpfile.getFilename());
                    }
                    catch(FtpException exception2) {
                        throw passThrough(exception2);
                    }
                    continue;
                }
                try {
                    transferDir(ftps, ftps1, ftpfile.getFilename());
                }
                catch(FtpException exception3) {
                    throw passThrough(exception3);
                }
            }
        }
        catch(FtpException exception) {
            obj = exception;
        }
        finally {
            if (restoreDirs) {
                ftps.setDir(s1);
                ftps1.setDir(s2);
            }
        }
        if(token == null || obj != null)
            throw obj;
    }


}
