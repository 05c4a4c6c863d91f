/*
 * Holds six integer identifiers named for error kinds: auth, network, parse, server, timeout and
 * unknown.
 */
package app.tracking2;

public abstract class ErrorStringIds {
    public static int errorAuth = 2131821103;
    public static int errorNetwork = 2131821105;
    public static int errorParse = 2131821106;
    public static int errorServer = 2131821107;
    public static int errorTimeout = 2131821108;
    public static int errorUnknown = 2131821109;
}
