package io.cynoto.net.check;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

import java.net.URI;

/**
 * Follows no redirect, so a portal's 3xx and its Location reach the caller (NetClient.get / postWithRedirect).
 */
@SuppressWarnings("deprecation")
public class NetRedirectHandler implements RedirectHandler {

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        return false;
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        return null;
    }
}
