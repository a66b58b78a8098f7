/*
 * Hostname check that returns true for every hostname and session, ignoring both arguments.
 */
package com.quavoto.smartlight.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class ZmjHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
