// Stand-in for the live-class SDK's callback OpenglSupport: the device can't draw the room with OpenGL ES 2.
package com.lanberio.callback;

public interface OpenglSupport {
    void unSupportUseOpenGL(String message);
}
