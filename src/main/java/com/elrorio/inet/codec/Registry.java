/*
 * Builds the static codec tables for Endpoint and HostAddress values and hands them to a
 * MessageRegistry. Endpoint values go through a CodecRegistry built from types, which maps tag 1
 * to PeerEndpoint and tag 2 to LocalEndpoint. HostAddress values are handled by an AddressCodec
 * instance.
 */
package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.Endpoint;
import com.elrorio.inet.registry.entry.HostAddress;
import com.elrorio.inet.registry.entry.LocalEndpoint;
import com.elrorio.inet.registry.entry.PeerEndpoint;

public class Registry {

    private Registry()
    {
    }

    /**
     * Each numeric tag is paired with one concrete Endpoint subclass and its codec, and handlers
     * reuses this array.
     */
    public static final CodecEntry[] types = new CodecEntry[] {
        new CodecEntry(1, PeerEndpoint.class, new PeerCodec()),
        new CodecEntry(2, LocalEndpoint.class, new LocalCodec())
    };

    public static final CodecDescriptor[] handlers = new CodecDescriptor[] {
        new CodecDescriptor(Endpoint.class,
            new CodecRegistry(types),
            PeerEndpoint.class,
            LocalEndpoint.class
        ),
        new CodecDescriptor(
            HostAddress.class,
            new AddressCodec(),
            HostAddress.class
        )
    };

    /**
     * Registers both descriptors on the given registry and returns whatever register returns, so
     * the call can be chained.
     */
    public static MessageRegistry configure(MessageRegistry registry)
    {
        return registry.register(handlers);
    }
}
