/*
 * Shell command that prints the entries of the transfer's local directory listing, one per line;
 * it takes no argument.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

import java.io.File;
import java.util.Enumeration;

/**
 * lls: lists the local directory.
 */
public class LocalListCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("lls", true, 0);

    public LocalListCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "lists the local directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        Enumeration files = this.transfer.getLocalDirListing();
        while (files.hasMoreElements()) {
            Object file = files.nextElement();
            // File elements print only their name from getName, not the full path. Any other
            // element prints through String.valueOf, which gives "null" for a null element.
            this.print(file instanceof File ? ((File) file).getName() : String.valueOf(file));
        }
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
