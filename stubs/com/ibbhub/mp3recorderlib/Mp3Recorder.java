// Stand-in for mp3recorderlib (com.ibbhub.mp3recorderlib), which no registry serves: a microphone and an MP3 encoder
// are not rebuilt. start() makes the (empty) file at the path, pause and resume only change the state, and stop()
// gives the path.
package com.ibbhub.mp3recorderlib;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder implements IAudioRecorder {
    private String path;
    private boolean recording;

    @Override
    public void start(String path) {
        this.path = path;
        recording = true;
        if (path == null) return;
        File file = new File(path);
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            // the folder can't be written: nothing is recorded
        }
    }

    @Override
    public void onPause() {
        recording = false;
    }

    @Override
    public void onResume() {
        if (path != null) recording = true;
    }

    @Override
    public String stop() {
        recording = false;
        return path;
    }
}
