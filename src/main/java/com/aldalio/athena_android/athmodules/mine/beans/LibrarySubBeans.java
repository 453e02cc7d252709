package com.aldalio.athena_android.athmodules.mine.beans;

/** Sub-nodes of a Q&A library node (getQaolSubList): nodes like the roots, so DataBean is LibraryRootBeans' own. */
public class LibrarySubBeans extends LibraryRootBeans {
}
