package com.elrorio.util.console.options;

import com.elrorio.util.rule.Property;
import com.elrorio.util.rule.PropertyType;

/**
 * An extra string option of a command line, kept for the script it starts.
 */
public class ExtraOption extends Property<String> {

    public ExtraOption(String name) {
        super(name, PropertyType.STRING, false);
    }
}
