/*
 * Empty package-private class with no members or behaviour.
 */
package com.elrorio.ftcl.parser;

class Sentinel {

}
