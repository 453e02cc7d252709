// Part of the backend stand-in (see StubServer): the API paths of the xy part, answered from its data.
package stubserver;

final class XyRoutes {
    private XyRoutes() {
    }

    static void register(StubServer s) {
    }
}
