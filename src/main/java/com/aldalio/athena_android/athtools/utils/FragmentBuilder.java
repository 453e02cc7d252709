/*
 * Switches fragments inside a container of the activity held in APP.activity. One fragment per
 * class is created on first request and cached in a map. Later requests show the cached one and,
 * if asked, hide the one shown last. setInstance drops the singleton with its cache.
 */
package com.aldalio.athena_android.athtools.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aldalio.athena_android.appmain.APP;

import java.util.HashMap;
import java.util.Map;

/**
 * 在当前页面（APP.activity）的容器里切换 Fragment：第一次添加，之后显示，其余隐藏
 */
public class FragmentBuilder {

    private static FragmentBuilder instance;
    private final Map<Class<? extends Fragment>, Fragment> fragments = new HashMap<>();
    private Fragment current;

    private FragmentBuilder() {
    }

    public static synchronized FragmentBuilder getInstance() {
        if (instance == null) {
            instance = new FragmentBuilder();
        }
        return instance;
    }

    /** 清除单例（退出登录时），下次重新创建各个 Fragment */
    public static synchronized void setInstance() {
        instance = null;
    }

    /**
     * @param containerId 容器 id
     * @param cls         要显示的 Fragment
     * @param hideOthers  是否隐藏当前显示的 Fragment
     */
    public FragmentBuilder start(int containerId, Class<? extends Fragment> cls, boolean hideOthers) {
        FragmentManager fm = APP.activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fragments.get(cls);
        if (fragment == null) {
            try {
                // The class needs a public no-argument constructor; otherwise the error is
                // rethrown unchecked.
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragments.put(cls, fragment);
        }
        // Hiding is skipped when the requested fragment is already current, so it is not hidden
        // and shown in the same transaction.
        if (hideOthers && current != null && current != fragment && current.isAdded()) {
            ft.hide(current);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, cls.getSimpleName());
        }
        // Commits even after the activity state was saved, at the cost of losing this change if
        // the activity is restored.
        ft.commitAllowingStateLoss();
        current = fragment;
        return this;
    }
}
