/*
 * For tests: the stub server on a free port, connected (the dalnorio.server setting) for the
 * test's run and stopped after it.
 */
package stubs;

import org.junit.rules.ExternalResource;

public class StubRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = new StubServer(0);
        server.connect();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
