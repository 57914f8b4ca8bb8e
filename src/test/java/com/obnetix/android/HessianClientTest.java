/*
 * Calls HessianClient directly against the StubServer that is started for each test. The first
 * test invokes ISysOrgService.find by name and parameter types through execServiceMethod, then
 * checks the seed towns and the URL built from the interface. The second expects a remote error to
 * arrive as an InvocationTargetException and a wrong signature as a NoSuchMethodException. It also
 * expects an InvocationTargetException when nothing listens on the port.
 */
package com.obnetix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.caucho.hessian.client.HessianClient;
import com.jy.sys.bo.SysOrg;
import com.jy.sys.service.ISysOrgService;

import org.junit.Test;

import java.lang.reflect.InvocationTargetException;
import java.net.ServerSocket;
import java.util.List;

public class HessianClientTest extends AppTestCase {
    private static final String URL = "127.0.0.1:18089";
    /**
     * The parameter types that select which find method execServiceMethod calls.
     */
    private static final Class[] FIND = {String[].class, Object[].class, String.class};

    @Test
    public void execServiceMethodCallsTheRemoteMethod() throws Exception {
        List towns = (List) HessianClient.execServiceMethod(URL, ISysOrgService.class, "find", FIND,
                new Object[]{new String[]{"parentCode ="}, new Object[]{"TOP"}, "id"});
        assertEquals(2, towns.size());
        assertEquals("城关镇", ((SysOrg) towns.get(0)).getName());
        assertEquals("http://127.0.0.1:18089/remote/SysOrgService", HessianClient.getUrlByInterface(URL, ISysOrgService.class));
    }

    @Test
    public void remoteFailuresArriveWrappedAndAWrongSignatureIsRefused() throws Exception {
        try {
            HessianClient.execServiceMethod(URL, ISysOrgService.class, "find", FIND,
                    new Object[]{new String[]{"colour="}, new Object[]{"red"}, "id"}, 5000L);
            fail("an unknown property was accepted");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("unknown property colour"));
        }
        try {
            HessianClient.execServiceMethod(URL, ISysOrgService.class, "find", new Class[]{int.class}, new Object[]{1});
            fail("a method of no such signature was called");
        } catch (NoSuchMethodException expected) {
        }
        int closed;
        // Binding port 0 takes a free port, and closing the socket at once leaves a port with
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        try {
            HessianClient.execServiceMethod("127.0.0.1:" + closed, ISysOrgService.class, "getOrgList", new Class[0], new Object[0]);
            fail("an unreachable server answered");
        } catch (InvocationTargetException expected) {
        }
    }
}
