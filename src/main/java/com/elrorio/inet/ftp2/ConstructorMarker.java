package com.elrorio.inet.ftp2;

// parameter type of the package-private constructor of ProgressRelayB that delegates to its private one
class ConstructorMarker {

}
