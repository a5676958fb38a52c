package com.elrorio.util.filter;

import java.util.regex.Pattern;

/**
 * Name filters from regular expressions, which must match the whole name.
 */
public class RegexFilterFactory implements FilterFactory {
    private int flags;

    /** Makes the filters made from now on ignore case. */
    public RegexFilterFactory caseInsensitive() {
        flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        return this;
    }

    @Override
    public NameFilter create(String pattern) {
        final Pattern regex = Pattern.compile(pattern, flags);
        return new NameFilter() {
            @Override
            public boolean accept(String name) {
                return regex.matcher(name).matches();
            }
        };
    }
}
