package com.elrorio.inet.ftps;

/**
 * Marker type passed to the package-private constructors of the connector and helper classes.
 */

class FtpsClient$1 {}
