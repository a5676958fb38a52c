package com.elrorio.ftcl.command.options;

import java.util.LinkedHashMap;

/**
 * The extra arguments of a script run, by name, in the order they were given.
 */
public class OptionMap extends LinkedHashMap<String, String> {
}
