// Part of the backend stand-in (see StubServer): the API paths of the start part, answered from its data.
package stubserver;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StubServer s) {
    }
}
