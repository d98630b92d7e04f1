// Stand-in for the red5 0.9 RTMP client (org.red5): a plain replacement on real Apache MINA; it opens the TCP connection but speaks no RTMP, so the connect call is answered as failed.
package org.red5.server.service;

public class PendingCall implements IPendingServiceCall {
    private final String method;
    private final Object[] arguments;
    private final Object result;

    public PendingCall(String method, Object[] arguments, Object result) {
        this.method = method;
        this.arguments = arguments;
        this.result = result;
    }

    @Override
    public String getServiceMethodName() {
        return method;
    }

    @Override
    public Object[] getArguments() {
        return arguments;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
