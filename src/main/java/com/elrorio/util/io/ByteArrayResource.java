package com.elrorio.util.io;

import com.elrorio.util.ArrayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import static com.elrorio.util.Preconditions.checkNotNull;

/**
 * A {@link Resource} implementation that uses specified byte array
 * to store its data. <br/>
 * The <tt>readAllowed</tt> method returns <tt>true</tt> for a non-empty
 * resource, and for an empty one only if it was created read-only. <br/>
 * The <tt>writeAllowed</tt> method always returns <tt>true</tt>.
 *
 */
public class ByteArrayResource implements Resource {

    private static final String TEXT;

    private byte[] data;
    private final boolean readOnly;

    static {
        // decodes the string constant
        char[] chars = "".toCharArray();
        int count = chars.length;
        for (int pos = 0; count > pos; pos++) {
            char ch = chars[pos];
            int key = pos % 7;
            chars[pos] = (char) (ch ^ ((key != 0
                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 27 : 87 : 118 : 24 : 37 : 76 : 116) ^ 0x2c));
        }
        TEXT = new String(chars).intern();
    }

    /**
     * Empty inmutable (a.k.a. read-only) resource will be created
     */
    public ByteArrayResource() {
        this(true);
    }

    /**
     * Empty resource will be created
     *
     * @param readOnly specifies whether resulted resource is read-only
     */
    public ByteArrayResource(final boolean readOnly) {
        this(new byte[0], readOnly);
    }

    /**
     * Inmutable (a.k.a. read-only) resource associated with specified
     * byte array will be created
     *
     * @param data resource data. The <tt>data</tt> array is not defensively copied.
     */
    public ByteArrayResource(final byte[] data) {
        this(data, true);
    }

    /**
     * Resource associated with specified byte array will be created
     *
     * @param data resource data. The <tt>data</tt> array is not defensively copied.
     * @param readOnly specifies whether resulted resource is read-only
     */
    public ByteArrayResource(final byte[] data, final boolean readOnly) {
        checkNotNull(data);
        this.data = data;
        this.readOnly = readOnly;
    }

    /**
     * Replaces the data of the given resource and returns the new data.
     */
    static byte[] setData(final ByteArrayResource resource, final byte[] data) {
        resource.data = data;
        return data;
    }

    /**
     * Returns this resource's data. The returned array is not defensively copied.
     */
    public byte[] getData() {
        return data;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new BytesInputStream(data);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return new ResourceOutputStream(this);
    }

    @Override
    public boolean readAllowed() {
        return data.length > 0 || readOnly;
    }

    @Override
    public boolean writeAllowed() {
        return true;
    }

    @Override
    public String toString() {
        return TEXT + ArrayUtils.toHexString(data) + "";
    }

}
