// Stand-in for the app's backend server: a JUnit rule that runs it in-process for a test class.
package backend;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Use as {@code @ClassRule public static final BackendRule BACKEND = new BackendRule();}. Starts a
 * server with fresh state (from seed.json) on the port in system property http.proxyPort, which
 * the build also hands the app as its proxy, and stops it after the class. Without that property
 * it takes a free port and sets http.proxyHost/http.proxyPort itself, so a test run from an IDE
 * still reaches it.
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws IOException {
        Integer port = Integer.getInteger("http.proxyPort");
        if (port == null) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        server = new BackendServer().start(port);
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        server = null;
    }

    public BackendServer server() {
        return server;
    }

    /** The last SMS code the server sent to this phone. */
    public String lastSmsCode(String phone) {
        return BackendServer.lastSmsCode(phone);
    }
}
