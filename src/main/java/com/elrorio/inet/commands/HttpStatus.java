/*
 * Integer constants for HTTP status codes, written in hex, plus static range tests. The codes are
 * plain ints, so any int can be passed to the tests.
 */
package com.elrorio.inet.commands;

public class HttpStatus {

    /**
     * The hex values are the decimal codes; for example, 0x64 is 100 and 0xc8 is 200.
     */
    public static final int CONTINUE = 0x64;
    public static final int SWITCHING_PROTOCOLS = 0x65;
    public static final int PROCESSING = 0x66;
    public static final int OK = 0xc8;
    public static final int CREATED = 0xc9;
    public static final int ACCEPTED = 0xca;
    public static final int NON_AUTHORITATIVE_INFORMATION = 0xcb;
    public static final int NO_CONTENT = 0xcc;
    public static final int RESET_CONTENT = 0xcd;
    public static final int PARTIAL_CONTENT = 0xce;
    public static final int MULTI_STATUS = 0xcf;
    public static final int ALREADY_REPORTED = 0xd0;
    public static final int IM_USED = 0xe2;
    public static final int MULTIPLE_CHOICES = 0x12c;
    public static final int MOVED_PERMANENTLY = 0x12d;
    public static final int FOUND = 0x12e;
    public static final int SEE_OTHER = 0x12f;
    public static final int NOT_MODIFIED = 0x130;
    public static final int USE_PROXY = 0x131;
    public static final int SWITCH_PROXY = 0x132;
    public static final int TEMPORARY_REDIRECT = 0x133;
    public static final int PERMANENT_REDIRECT = 0x134;
    /**
     * Client error codes start at 0x190, which is 400, the lower bound used by isError.
     */
    public static final int BAD_REQUEST = 0x190;
    public static final int UNAUTHORIZED = 0x191;
    public static final int PAYMENT_REQUIRED = 0x192;
    public static final int FORBIDDEN = 0x193;
    public static final int NOT_FOUND = 0x194;
    public static final int METHOD_NOT_ALLOWED = 0x195;
    public static final int NOT_ACCEPTABLE = 0x196;
    public static final int PROXY_AUTHENTICATION_REQUIRED = 0x197;
    public static final int REQUEST_TIMEOUT = 0x198;
    public static final int CONFLICT = 0x199;
    public static final int GONE = 0x19a;
    public static final int LENGTH_REQUIRED = 0x19b;
    public static final int PRECONDITION_FAILED = 0x19c;
    public static final int PAYLOAD_TOO_LARGE = 0x19d;
    public static final int URI_TOO_LONG = 0x19e;
    public static final int UNSUPPORTED_MEDIA_TYPE = 0x19f;
    public static final int RANGE_NOT_SATISFIABLE = 0x1a0;
    public static final int EXPECTATION_FAILED = 0x1a1;
    public static final int IM_A_TEAPOT = 0x1a2;
    public static final int MISDIRECTED_REQUEST = 0x1a5;
    public static final int UNPROCESSABLE_ENTITY = 0x1a6;
    public static final int LOCKED = 0x1a7;
    public static final int FAILED_DEPENDENCY = 0x1a8;
    public static final int UPGRADE_REQUIRED = 0x1aa;
    public static final int PRECONDITION_REQUIRED = 0x1ac;
    public static final int TOO_MANY_REQUESTS = 0x1ad;
    public static final int REQUEST_HEADER_FIELDS_TOO_LARGE = 0x1af;
    public static final int UNAVAILABLE_FOR_LEGAL_REASONS = 0x1c3;
    /**
     * Server error codes start at 0x1f4, which is 500.
     */
    public static final int INTERNAL_SERVER_ERROR = 0x1f4;
    public static final int NOT_IMPLEMENTED = 0x1f5;
    public static final int BAD_GATEWAY = 0x1f6;
    public static final int SERVICE_UNAVAILABLE = 0x1f7;
    public static final int GATEWAY_TIMEOUT = 0x1f8;
    public static final int HTTP_VERSION_NOT_SUPPORTED = 0x1f9;
    public static final int VARIANT_ALSO_NEGOTIATES = 0x1fa;
    public static final int INSUFFICIENT_STORAGE = 0x1fb;
    public static final int LOOP_DETECTED = 0x1fc;
    public static final int NOT_EXTENDED = 0x1fe;
    public static final int NETWORK_AUTHENTICATION_REQUIRED = 0x1ff;

    /**
     * The private constructor stops instances from being made, since the class only holds static
     * members.
     */
    private HttpStatus() {
    }

    /**
     * True for 1xx codes and for 204 and 304, the statuses for which HTTP defines no response
     * body; for example, 200 gives false.
     */
    public static boolean isBodyless(int status) {
        return isInformational(status) || status == NO_CONTENT || status == NOT_MODIFIED;
    }

    /**
     * Covers 400 through 600 inclusive, so 404 and 500 give true while 399 gives false; the upper
     * bound also admits 600 itself.
     */
    public static boolean isError(int status) {
        return status >= 400 && status <= 600;
    }

    /**
     * Covers 100 to 199 inclusive; for example, 101 gives true and 200 gives false.
     */
    public static boolean isInformational(int status) {
        return status >= 100 && status <= 199;
    }
}
