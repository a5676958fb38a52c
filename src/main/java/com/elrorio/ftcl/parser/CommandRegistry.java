/*
 * Maps script variable names to transfer settings, and each constant's lowercased name is its
 * variable. parseValue turns assigned text into the type that setting needs; apply reads the
 * stored value, casts it back and passes it to the matching setter on ExtendedTransferParameters.
 * Names matching no constant are plain variables: parseValue returns their text unchanged and
 * apply ignores them. A stored value of a type other than the one parseValue produces makes
 * apply's cast throw ClassCastException.
 */
package com.elrorio.ftcl.parser;

import com.elrorio.filetransfer.AftpSecurityMode;
import com.elrorio.filetransfer.Protocol;
import com.elrorio.filetransfer.TransferMode;
import com.elrorio.ftcl.arguments.ConcatExpression;
import com.elrorio.ftcl.arguments.LiteralExpression;
import com.elrorio.ftcl.command.ExtendedTransferParameters;
import com.elrorio.util.Policy;
import com.elrorio.util.Time;

import java.io.File;
import java.util.Locale;

/**
 * The transfer settings a script sees as variables: each setting statement declares its variable and
 * stores the value; assigning one of these variables applies the value to the transfer settings.
 */
public enum CommandRegistry {
    PROTOCOL, SFTP, HOSTNAME, PORT, CONNECTION_TIMEOUT, USERNAME, PASSWORD, CERTIFICATE, TRANSFER_MODE, PASSIVE,
    WIRE_ENCODING, DEBUG, DEBUG_FILE, AUTO_RESUME, KEY_POLICY, TRUST_POLICY, SECURITY_MODE, REUSE_CONNECTION,
    EXTRA_ARGS, MAX_SIZE;

    /**
     * Locale.ROOT keeps lowercasing independent of the default locale, so CONNECTION_TIMEOUT
     * always becomes connection_timeout.
     */
    public final String variableName = name().toLowerCase(Locale.ROOT);

    public void declareIn(Command2 context) {
        context.declare(variableName);
    }

    /**
     * Only stores the value; the transfer settings change when apply runs for this name.
     */
    public void setValue(Object value, Command2 variables) {
        variables.set(variableName, value);
    }

    /** The setting of the given variable name; IllegalArgumentException if the name is no setting. */
    public static CommandRegistry forName(String name) {
        for (CommandRegistry setting : values()) {
            // Matching is exact and case-sensitive: "port" finds PORT, while "Port" finds nothing.
            if (setting.variableName.equals(name)) {
                return setting;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The value a variable of the given name holds for the text; plain variables hold the text. */
    public static Object parseValue(String name, String value) {
        CommandRegistry setting;
        try {
            setting = forName(name);
        } catch (IllegalArgumentException plainVariable) {
            // Here the exception only marks a plain variable, whose text is kept as is.
            return value;
        }
        switch (setting) {
            case SFTP:
            case PASSIVE:
            case DEBUG:
            case AUTO_RESUME:
            case REUSE_CONNECTION:
                // Boolean.valueOf never throws. Only "true", in any case, gives true, so "yes" or
                // "1" become false.
                return Boolean.valueOf(value);
            case PORT:
                // Non-numeric text such as "21a" throws NumberFormatException to the caller.
                return Integer.valueOf(value);
            case MAX_SIZE:
            case CONNECTION_TIMEOUT:
            case KEY_POLICY:
            case TRUST_POLICY:
                // Read as whole numbers, so "30" becomes 30L. apply turns CONNECTION_TIMEOUT into
                // seconds and hands the policies to Policy.of.
                return Long.valueOf(value);
            case DEBUG_FILE:
                return new ConcatExpression(new LiteralExpression(value));
            case EXTRA_ARGS:
                // Splits at each single space: "-a  -b" with two spaces gives "-a", "" and "-b".
                return value.split(" ");
            default:
                // The text-valued settings, such as hostname or password, keep the raw string.
                return value;
        }
    }

    /** Applies the value of the given variable to the settings, if the variable is a setting. */
    public static void apply(String name, Command2 variables, ExtendedTransferParameters settings) {
        CommandRegistry setting;
        try {
            setting = forName(name);
        } catch (IllegalArgumentException plainVariable) {
            return;
        }
        // A declared but unset setting reads as null here.
        Object value = variables.get(name);
        switch (setting) {
            case PROTOCOL:
                settings.setProtocol(Protocol.protocolFor((String) value));
                break;
            case SFTP:
                // Only true changes the protocol; false leaves the current one, so it does not
                // undo an earlier true.
                if ((Boolean) value) {
                    settings.setProtocol(Protocol.SFTP);
                }
                break;
            case HOSTNAME:
                settings.setHostname((String) value);
                break;
            case PORT:
                settings.setPort((Integer) value);
                break;
            case CONNECTION_TIMEOUT:
                // The Long counts seconds: 30 becomes Time.seconds(30).
                settings.setConnectionTimeout(Time.seconds((Long) value));
                break;
            case USERNAME:
                settings.setUsername((String) value);
                break;
            case PASSWORD:
                settings.setPassword((String) value);
                break;
            case CERTIFICATE:
                settings.setCertificateFile(new File((String) value));
                break;
            case TRANSFER_MODE:
                settings.setTransferMode(TransferMode.modeFor((String) value));
                break;
            case PASSIVE:
                settings.setPassive((Boolean) value);
                break;
            case WIRE_ENCODING:
                settings.setWireEncoding((String) value);
                break;
            case DEBUG:
                settings.setUseDebugMode((Boolean) value);
                break;
            case AUTO_RESUME:
                settings.setAutoResume((Boolean) value);
                break;
            case KEY_POLICY:
                settings.setKeyPolicy(Policy.of((Long) value));
                break;
            case TRUST_POLICY:
                settings.setTrustPolicy(Policy.of((Long) value));
                break;
            case SECURITY_MODE:
                settings.setSecurityMode(AftpSecurityMode.modeFor((String) value));
                break;
            case REUSE_CONNECTION:
                settings.setReuseConnection((Boolean) value);
                break;
            case EXTRA_ARGS:
                settings.setExtraArgs((String[]) value);
                break;
            case MAX_SIZE:
                // Casting to Number rather than Long accepts any numeric type, e.g. an Integer 100
                // gives 100L.
                settings.setMaxSize(((Number) value).longValue());
                break;
            default:
                // DEBUG_FILE, which has no case above, ends here with the settings unchanged.
                break;
        }
    }
}
