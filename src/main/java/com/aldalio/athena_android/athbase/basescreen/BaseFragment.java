package com.aldalio.athena_android.athbase.basescreen;

/**
 * Base of the tab and page fragments: the LazyLoadFragment contract, plus the scratch-canvas hook
 * that the question screen calls on the page in front.
 */
public abstract class BaseFragment extends LazyLoadFragment {
    public void showCanvas(int position) {
    }
}
