// Part of the backend stand-in (see StubServer): the API paths of the course part, answered from its data.
package stubserver;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StubServer s) {
    }
}
