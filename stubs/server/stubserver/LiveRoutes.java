// Part of the backend stand-in (see StubServer): the API paths of the live part, answered from its data.
package stubserver;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StubServer s) {
    }
}
