package com.elrorio.util.option;

import com.elrorio.util.ListCursor;
import com.elrorio.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses an argument list against a set of options; each option takes its value from the tokens,
 * in order of priority.
 */
public class OptionParser {
    private final Option[] options;
    private final Map<Option, String> values = new HashMap<>();

    public OptionParser(Option[] options) {
        Preconditions.checkNotNull(options);
        this.options = options.clone();
        Arrays.sort(this.options);
    }

    /** Reads the values of all options from the arguments; a missing required option throws IllegalArgumentException. */
    public void parse(String[] args) {
        Preconditions.checkNotNull(args);
        List<Token> tokens = new ArrayList<>();
        for (String arg : args) {
            tokens.add(new Token(arg));
        }
        ListCursor<Token> cursor = new ListCursor<>(tokens);
        values.clear();
        for (Option option : options) {
            String value = option.parse(cursor);
            if (value != null) {
                values.put(option, value);
            }
        }
    }

    public String getValue(Option option) {
        return values.get(option);
    }

    public boolean hasOption(Option option) {
        return values.containsKey(option);
    }

    /** The options, as a usage line. */
    @Override
    public String toString() {
        StringBuilder usage = new StringBuilder();
        for (Option option : options) {
            if (usage.length() > 0) {
                usage.append(' ');
            }
            usage.append(option);
        }
        return usage.toString();
    }
}
