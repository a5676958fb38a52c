package com.elrorio.util.option;

import com.elrorio.util.Placeholders;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the values a script assigns: expand fills {NAME} placeholders from the environment,
 * evaluate fills them from the system properties.
 */
public class OptionResolver {
    private final Map<String, String> environment;
    private final Map<String, String> properties = new HashMap<String, String>();

    public OptionResolver(Map<String, String> environment) {
        this.environment = environment;
        for (String name : System.getProperties().stringPropertyNames()) {
            properties.put(name, System.getProperty(name));
        }
    }

    public static OptionResolver create() {
        return new OptionResolver(System.getenv());
    }

    public String expand(String value) {
        return Placeholders.expand(value, environment);
    }

    public String evaluate(String value) {
        return Placeholders.expand(value, properties);
    }
}
