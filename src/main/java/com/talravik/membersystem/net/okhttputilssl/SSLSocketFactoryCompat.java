/*
 * Builds an SSLContext whose only trust manager is the one given and hands its socket factory to
 * Tls12SocketFactory, reusing all of its createSocket overloads. Its patch keeps each socket's
 * existing protocols and adds TLS 1.1 and 1.2, instead of limiting the socket to 1.2.
 */
package com.talravik.membersystem.net.okhttputilssl;

import com.talravik.membersystem.net.Tls12SocketFactory;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 用给定证书校验建的 SSLSocketFactory，在每个 socket 上另外启用 TLS 1.1 / 1.2（旧系统默认没开）
 */
public class SSLSocketFactoryCompat extends Tls12SocketFactory {
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    public SSLSocketFactoryCompat(X509TrustManager trustManager) {
        super(sslContext(trustManager).getSocketFactory());
    }

    private static SSLContext sslContext(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source let the installed providers pick
            // defaults; only the trust manager is fixed.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            // A missing TLS algorithm or a failed init becomes an unchecked exception, so the
            // constructor declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 在已启用的协议上加上 TLS 1.1 / 1.2（保留更新的协议，如 TLS 1.3）
     */
    @Override
    protected Socket patch(Socket s) {
        if (s instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) s;
            // LinkedHashSet keeps the socket's order and drops duplicates: [TLSv1, TLSv1.2] plus
            // both versions becomes [TLSv1, TLSv1.2, TLSv1.1].
            Set<String> protocols = new LinkedHashSet<>(Arrays.asList(ssl.getEnabledProtocols()));
            protocols.addAll(Arrays.asList(TLS_PROTOCOLS));
            ssl.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return s;
    }
}
