/*
 * Orders Command2 objects by getName using String.compareTo, which is case-sensitive. The raw
 * compare casts both arguments, so a non-Command2 element causes a ClassCastException.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.ftpconfig.Command2;

import java.util.Comparator;

class NameComparator
implements Comparator {

    final CommandRegistry cmd;

    NameComparator(CommandRegistry commandRegistry) {
        this.cmd = commandRegistry;
    }

    public int compareNames(Command2 command2, Command2 command22) {
        return command2.getName().compareTo(command22.getName());
    }

    @Override
    public int compare(Object object, Object object2) {
        return this.compareNames((Command2)object, (Command2)object2);
    }
}
