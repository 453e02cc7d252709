// Part of the backend stand-in (see StubServer): the API paths of the mine part, answered from its data.
package stubserver;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}
