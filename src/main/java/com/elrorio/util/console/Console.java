package com.elrorio.util.console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * The text console of a shell: prints lines and reads answers to prompts.
 */
public class Console {
    private final BufferedReader in;
    private final PrintStream out;

    public Console(BufferedReader in, PrintStream out) {
        this.in = in;
        this.out = out;
    }

    public static Console systemConsole() {
        return new Console(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public void printLine(String line) {
        out.println(line);
    }

    public String readLine(String prompt) throws IOException {
        out.print(prompt);
        out.flush();
        return in.readLine();
    }

    /** Reads an answer without echoing it where the process has a terminal. */
    public String readPassword(String prompt) throws IOException {
        java.io.Console terminal = System.console();
        if (terminal == null) {
            return readLine(prompt);
        }
        char[] password = terminal.readPassword("%s", prompt);
        return password == null ? null : new String(password);
    }
}
