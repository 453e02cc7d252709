// Part of the backend stand-in (see StubServer): the API paths of the home part, answered from its data.
package stubserver;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
