package com;

/** Which camera the host has open: nonzero for the front camera. */
public class tigrLab {
    public static int sCam;
}
