/*
 * Apache HttpClient SSL socket factory whose sockets all come from a caller-supplied SSLContext
 * rather than from the context the superclass builds. HttpClientFactory registers it for the https
 * scheme. It keeps the superclass's hostname verifier, so whatever verifier is set on the instance
 * still checks layered connections.
 */
package io.cynoto.util;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSSLSocketFactory extends SSLSocketFactory {
	  
    SSLContext sslContext = SSLContext.getInstance("TLS");  
  
    public CustomSSLSocketFactory(SSLContext context)  
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {  
        super((KeyStore) null);  
        // This replaces the TLS context from the field initializer, which runs before this body,
        // so both createSocket overrides use the caller's context.
        sslContext = context;  
    }  
  
    @Override  
    public Socket createSocket() throws IOException {  
        return sslContext.getSocketFactory().createSocket();  
    }  

    @Override    
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)   
            throws IOException {       
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // Only layered sockets are checked here. If the host does not match the peer certificate,
        // verify throws and the socket is never returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }    
}
