package com.elrorio.util;

/**
 * A numbered policy setting (key and trust policies of a transfer).
 */
public final class Policy {
    public final long value;

    private Policy(long value) {
        this.value = value;
    }

    public static Policy of(long value) {
        return new Policy(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
