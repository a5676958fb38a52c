/*
 * Accumulates one header's name and value while lines are read, so continuation lines can be
 * appended before build makes a Header.
 */
package com.elrorio.inet.framing;

import com.elrorio.inet.commands.Header;

class HeaderField {

    public final String        name;

    public final StringBuilder value;

    HeaderField(String name, String value) {
        super();
        this.name = name;
        this.value = new StringBuilder(value);
    }
    
    public Header build() {
        return new Header(name, value.toString());
    }

}
