/*
 * Contract for a shell command: a name, alias and description, run with its argument strings.
 */
package com.elrorio.ftpconfig;

public interface Command2 {

    public abstract String getName();

    public abstract void run(String args[]);

    public abstract String getAlias();

    public abstract String getDescription();
}
