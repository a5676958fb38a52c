package com.elrorio.util.io;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes written and, on close, makes them the resource's data.
 */
class ResourceOutputStream extends ByteArrayOutputStream {
    private final ByteArrayResource resource;

    ResourceOutputStream(ByteArrayResource resource) {
        this.resource = resource;
    }

    @Override
    public void close() {
        ByteArrayResource.setData(resource, toByteArray());
    }
}
