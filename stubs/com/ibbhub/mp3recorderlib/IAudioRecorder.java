// Stand-in for mp3recorderlib (com.ibbhub.mp3recorderlib), which no registry serves: a recorder that records into a
// file, can pause and resume, and gives the file's path when stopped.
package com.ibbhub.mp3recorderlib;

public interface IAudioRecorder {
    void start(String path);

    void onPause();

    void onResume();

    String stop();
}
