// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves: what kind of
// link in the text the user tapped.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    /** A web address. */
    LINK_TYPE,
    /** An @name. */
    MENTION_TYPE,
    /** A "[text](value)" link of the app's own. */
    SELF
}
