/*
 * Feeds a tokenizer one character at a time from a Reader through a circular char buffer, and
 * records the line and column of every buffered slot in the parallel arrays bufLine and bufColumn.
 * beginToken marks tokenStart, and readChar advances bufferPos. When the data runs out, readChar
 * calls fillBuff, which wraps to the front, grows the arrays by 2048 or limits the read window, so
 * the current token's characters are never overwritten. backup pushes characters back so they are
 * returned again without recomputing their positions. getImage, getSuffix and the begin/end
 * getters read the span between tokenStart and bufferPos, and reInit resets all positions for a
 * new reader.
 */
package com.elrorio.ftcl.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class BufferedCharStream {

    /**
     * Source of characters; fillBuff closes it when a read reports end of input.
     */
    protected Reader reader;

    /**
     * Column of the last character read; it starts at startcolumn - 1 so that the first increment
     * in updateLineColumn yields startcolumn.
     */
    protected int column = 0;

    /**
     * bufSize is the capacity of all three arrays; available is the index where the current read
     * window ends, which can be below bufSize so reading stops short of tokenStart.
     */
    int bufSize;
    int available;
    protected int[] bufLine;
    protected int[] bufColumn;
    protected char[] buffer;

    protected int line = 1;
    /**
     * A line break is counted on the character after it, so the break character keeps the old
     * line; a CR followed by an LF counts as one break.
     */
    protected boolean prevCharIsCR = false;
    protected boolean prevCharIsLF = false;

    /**
     * availableChars is one past the last filled slot, inBuf counts pushed-back characters still
     * to be returned, and bufferPos is the slot last returned (-1 before the first read).
     */
    protected int availableChars = 0;
    protected int inBuf = 0;
    protected int tabSize = 8;
    public int bufferPos = -1;
    /**
     * Slot of the current token's first character; beginToken sets it to -1 during its read, which
     * lets fillBuff reuse the whole buffer.
     */
    int tokenStart;

    public static final boolean DEBUG = false;

    public BufferedCharStream(InputStream dstream) {
        this(dstream, 1, 1, 4096);
    }

    public BufferedCharStream(InputStream dstream, int startline, int startcolumn) {
        this(dstream, startline, startcolumn, 4096);
    }

    public BufferedCharStream(
            InputStream dstream,
            int startline,
            int startcolumn,
            int buffersize) {
        this(new InputStreamReader(dstream), startline, startcolumn, buffersize);
    }

    public BufferedCharStream(InputStream dstream, String encoding)
            throws UnsupportedEncodingException {
        this(dstream, encoding, 1, 1, 4096);
    }

    public BufferedCharStream(
            InputStream dstream,
            String encoding,
            int startline,
            int startcolumn) throws UnsupportedEncodingException {
        this(dstream, encoding, startline, startcolumn, 4096);
    }

    public BufferedCharStream(
            InputStream dstream,
            String encoding,
            int startline,
            int startcolumn,
            int buffersize) throws UnsupportedEncodingException {
        // A null encoding falls back to InputStreamReader's default charset.
        this(encoding == null ? new InputStreamReader(dstream) : new InputStreamReader(dstream, encoding), startline, startcolumn, buffersize);
    }

    public BufferedCharStream(Reader dstream) {
        this(dstream, 1, 1, 4096);
    }

    public BufferedCharStream(Reader dstream, int startline, int startcolumn) {
        this(dstream, startline, startcolumn, 4096);
    }

    public BufferedCharStream(
            Reader dstream,
            int startline,
            int startcolumn,
            int buffersize) {
        reader = dstream;
        line = startline;
        column = startcolumn - 1;

        available = bufSize = buffersize;
        buffer = new char[buffersize];
        bufLine = new int[buffersize];
        bufColumn = new int[buffersize];
    }

    protected void fillBuff() throws IOException {
        // Only when every slot up to the window limit is filled does the buffer need wrapping or
        // growth; otherwise the read simply appends.
        if (availableChars == available) {
            // At the array end: with bufSize 4096 and tokenStart 3000, reading restarts at slot 0
            // and stops at 3000, so the token survives; a token starting at or before 2048 forces
            // growth instead. The else branches handle a window already wrapped to the front.
            if (available == bufSize) {
                if (tokenStart > 2048) {
                    this.bufferPos = availableChars = 0;
                    this.available = tokenStart;
                } else if (tokenStart < 0) {
                    this.bufferPos = availableChars = 0;
                } else
                    expandBuff(false);
            } else if (available > tokenStart)
                this.available = bufSize;
            else if ((tokenStart - available) < 2048)
                expandBuff(true);
            else
                this.available = tokenStart;
        }

        int i;
        try {
            // Reads into the gap from availableChars up to available; -1 at end of input closes
            // the reader and becomes an IOException for the caller.
            if ((i = reader.read(buffer, availableChars, available - availableChars)) == -1) {
                reader.close();
                throw new java.io.IOException();
            } else availableChars += i;
            return;
        } catch (IOException e) {
            // Undoes readChar's increment; backup(0) only wraps a position of -1 to the last slot,
            // and with no token begun, tokenStart is pointed at that slot.
            --bufferPos;
            this.backup(0);
            if (tokenStart == -1)
                tokenStart = bufferPos;
            throw e;
        }
    }

    public char readChar() throws IOException {
        // Pushed-back characters are returned directly, because their line and column were
        // recorded on the first read.
        if (this.inBuf > 0) {
            --inBuf;

            if (++bufferPos == this.bufSize)
                this.bufferPos = 0;

            return buffer[this.bufferPos];
        }

        if (++bufferPos >= availableChars)
            fillBuff();

        char c = buffer[this.bufferPos];

        this.updateLineColumn(c);
        return c;
    }

    public char beginToken() throws IOException {
        // Keeps fillBuff free to overwrite everything until the first character is in hand, then
        // anchors the token on it.
        tokenStart = -1;

        char c = this.readChar();
        tokenStart = this.bufferPos;
        return c;
    }

    protected void updateLineColumn(char c) {
        column++;

        if (prevCharIsLF) {
            prevCharIsLF = false;
            // Sets column to 1 and adds that 1 to line.
            line += (column = 1);
        } else if (prevCharIsCR) {
            prevCharIsCR = false;
            if (c == '\n') {
                prevCharIsLF = true;
            } else
                line += (column = 1);
        }

        switch (c) {
            case '\r':
                prevCharIsCR = true;
                break;
            case '\n':
                prevCharIsLF = true;
                break;
            case '\t':
                // Moves to the next tab stop: with tabSize 8 and column 3, column becomes 2, then
                // 2 + (8 - 2) = 8.
                column--;
                column += (tabSize - (column % tabSize));
                break;
            default:
                break;
        }

        // Stores the position per slot, so the getters and markRange can read any buffered
        // character.
        bufLine[this.bufferPos] = line;
        bufColumn[this.bufferPos] = column;
    }

    public void backup(int amount) {

        // The replayed characters come from the buffer, so they must still be held there; a
        // negative position wraps to the array end.
        inBuf += amount;
        if ((this.bufferPos -= amount) < 0)
            this.bufferPos += this.bufSize;
    }

    protected void setTabSize(int i) {
        tabSize = i;
    }

    protected int getTabSize(int i) {
        return tabSize;
    }



    /**
     * Frees the arrays; any later read or getter call fails on the null arrays.
     */
    public void done() {
        buffer = null;
        bufLine = null;
        bufColumn = null;
    }

    /**
     * Same as {@link #getEndColumn2()}.
     */
    @Deprecated

    public int getEndColumn() {
        return bufColumn[bufferPos];
    }

    /**
     * Same as {@link #getEndLine2()}.
     */
    @Deprecated

    public int getEndLine() {
        return bufLine[bufferPos];
    }

    /**
     * The begin getters index by tokenStart, and the end getters index by bufferPos.
     */
    public int getBeginColumn() {
        return bufColumn[tokenStart];
    }

    public int getBeginLine() {
        return bufLine[tokenStart];
    }

    public int getEndColumn2() {
        return bufColumn[bufferPos];
    }

    public int getEndLine2() {
        return bufLine[bufferPos];
    }

    public char[] getSuffix(int len) {
        char[]
                ret = new char[len];

        // Example with bufSize 10, bufferPos 2 and len 5: the suffix wraps, so slots 8 and 9 are
        // copied first, then slots 0 to 2.
        if ((this.bufferPos + 1) >= len)
            System.arraycopy(buffer, this.bufferPos - len + 1, ret, 0,
                    len);
        else {
            System.arraycopy(buffer, this.bufSize - (len - this.bufferPos - 1), ret,
                    0, len - this.bufferPos - 1);
            System.arraycopy(buffer, 0, ret, len - this.bufferPos - 1,
                    this.bufferPos + 1);
        }

        return ret;
    }

    /**
     * Rewrites the stored positions of the current token, pushed-back characters included: the
     * first slot gets line begin and column end. Slots on the same original line keep their column
     * offsets from it. After the first line change, columns are left alone, and each further
     * change in original line adds 1. line and column then continue from the last rewritten slot.
     */
    public void markRange(int begin, int end) {
        int startPos = tokenStart;
        // Token length plus inBuf, measured across the wrap when bufferPos lies before tokenStart.
        int len = this.bufferPos >= startPos
                ? this.bufferPos - startPos + inBuf + 1
                : this.bufSize - startPos + this.bufferPos + 1 + inBuf;

        int i = 0,
                j = 0;
        int
                nextColDiff, columnDiff = 0;

        while (i < len && bufLine[j = startPos % this.bufSize] == bufLine[++startPos % this.bufSize]) {
            bufLine[j] = begin;
            nextColDiff = columnDiff + bufColumn[startPos % this.bufSize] - bufColumn[j];
            bufColumn[j] = end + columnDiff;
            columnDiff = nextColDiff;
            i++;
        }

        if (i < len) {
            bufLine[j] = begin++;
            for (bufColumn[j] = end + columnDiff; i++ < len; ) {
                if (bufLine[j = startPos % this.bufSize] != bufLine[++startPos % this.bufSize])
                    bufLine[j] = begin++;
                else bufLine[j] = begin;
            }
        }

        line = bufLine[j];
        column = bufColumn[j];
    }

    public String getImage() {
        // A token that wraps past the array end is joined from its tail piece and its head piece.
        if (this.bufferPos >= tokenStart)
            return new String(buffer, tokenStart, this.bufferPos - tokenStart + 1);
        else
            return new String(buffer, tokenStart, this.bufSize - tokenStart) +
                    new String(buffer, 0, this.bufferPos + 1);
    }

    /**
     * Grows all three arrays by 2048 and moves the token to slot 0, so tokenStart becomes 0.
     * bufferPos and availableChars point just past the copied data, and the next read appends
     * there.
     */
    protected void expandBuff(boolean wrapAround) {
        char[] newbuffer = new char[this.bufSize + 2048];
        int[] newbufline = new int[this.bufSize + 2048];
        int[] newbufcolumn = new int[this.bufSize + 2048];

        try {
            if (wrapAround) {
                // A wrapped token is copied as the tail from tokenStart followed by the head from
                // slot 0.
                System.arraycopy(buffer, tokenStart, newbuffer, 0, this.bufSize - tokenStart);
                System.arraycopy(buffer, 0, newbuffer,
                        this.bufSize - tokenStart, this.bufferPos);
                buffer = newbuffer;

                System.arraycopy(bufLine, tokenStart, newbufline, 0, this.bufSize - tokenStart);
                System.arraycopy(bufLine, 0, newbufline, this.bufSize - tokenStart,
                        this.bufferPos);
                bufLine = newbufline;

                System.arraycopy(bufColumn, tokenStart, newbufcolumn, 0, this.bufSize - tokenStart);
                System.arraycopy(bufColumn, 0, newbufcolumn, this.bufSize - tokenStart,
                        this.bufferPos);
                bufColumn = newbufcolumn;

                // Example: bufSize 4096, tokenStart 4000 and bufferPos 50 give 96 + 50 = 146 kept
                // slots.
                this.bufferPos = (availableChars = this.bufSize - tokenStart + this.bufferPos);
            } else {
                System.arraycopy(buffer, tokenStart, newbuffer, 0, this.bufSize - tokenStart);
                buffer = newbuffer;

                System.arraycopy(bufLine, tokenStart, newbufline, 0, this.bufSize - tokenStart);
                bufLine = newbufline;

                System.arraycopy(bufColumn, tokenStart, newbufcolumn, 0, this.bufSize - tokenStart);
                bufColumn = newbufcolumn;

                this.bufferPos = (availableChars = this.bufferPos - tokenStart);
            }
        } catch (Throwable t) {
            // Any copy failure surfaces as an Error carrying only the message.
            throw new Error(t.getMessage());

        }

        available = (this.bufSize += 2048);
        tokenStart = 0;
    }

    public void reInit(InputStream dstream) {
        reInit(dstream, 1, 1, 4096);
    }

    public void reInit(InputStream dstream, int startline, int startcolumn) {
        reInit(dstream, startline, startcolumn, 4096);
    }

    public void reInit(InputStream dstream, int startline, int startcolumn, int buffersize) {
        reInit(new InputStreamReader(dstream), startline, startcolumn, buffersize);
    }

    public void reInit(
            InputStream dstream,
            String encoding) throws UnsupportedEncodingException {
        reInit(dstream, encoding, 1, 1, 4096);
    }

    public void reInit(InputStream dstream, String encoding, int startline, int startcolumn)
            throws UnsupportedEncodingException {
        reInit(dstream, encoding, startline, startcolumn, 4096);
    }

    public void reInit(
            InputStream dstream,
            String encoding,
            int startline,
            int startcolumn,
            int buffersize) throws UnsupportedEncodingException {
        reInit(encoding == null ? new InputStreamReader(dstream) : new InputStreamReader(dstream, encoding), startline, startcolumn, buffersize);
    }

    public void reInit(Reader dstream) {
        reInit(dstream, 1, 1, 4096);
    }

    public void reInit(Reader dstream, int startline, int startcolumn) {
        reInit(dstream, startline, startcolumn, 4096);
    }

    public void reInit(Reader dstream, int startline, int startcolumn, int buffersize) {
        reader = dstream;
        line = startline;
        column = startcolumn - 1;

        // The arrays are reallocated only after done or when the size changes; otherwise the old
        // arrays are reused.
        if (buffer == null || buffersize != buffer.length) {
            available = bufSize = buffersize;
            buffer = new char[buffersize];
            bufLine = new int[buffersize];
            bufColumn = new int[buffersize];
        }
        prevCharIsLF = prevCharIsCR = false;
        tokenStart = inBuf = availableChars = 0;
        // Position -1 makes the first readChar fill from slot 0.
        this.bufferPos = -1;
    }
}
