// Part of the backend stand-in (see StubServer): the API paths of the login part, answered from its data.
package stubserver;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(StubServer s) {
    }
}
