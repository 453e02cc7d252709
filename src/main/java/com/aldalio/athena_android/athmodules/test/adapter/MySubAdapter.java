/*
 * Adapts two parallel lists for an ExpandableListView: groupList gives the group titles, and
 * childList, indexed the same way, gives each group's Person rows. Both lists are held by
 * reference, so edits show only after the list is told its data changed. childList must have one
 * entry for every group. Rows are plain TextViews built in code and reused when the recycled view
 * is one.
 */
package com.aldalio.athena_android.athmodules.test.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.aldalio.athena_android.athmodules.test.bean.Person;

import java.util.List;

/** Groups of names on the test screen; a chosen child shows red, one that may not be chosen grey. */
public class MySubAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groupList;
    private final List<List<Person>> childList;

    public MySubAdapter(Context context, List<String> groupList, List<List<Person>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException when childList has fewer entries than groupList; an
        // empty inner list gives a group with no children.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids. Because hasStableIds returns false, the list does not count on
        // an id staying with one item when the data moves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; any other convertView is ignored
        // and a new TextView is made.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is in pixels, so the 60 px group indent and the 100 px child indent take
        // different physical widths on screens of other densities.
        tv.setPadding(60, 20, 20, 20);
        tv.setText(groupList.get(groupPosition));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Person person = childList.get(groupPosition).get(childPosition);
        tv.setPadding(100, 20, 20, 20);
        tv.setText(person.getName());
        // State 2 gives red, 3 grey, and any other value, 1 and 0 included, black. The colour is
        // set on every call, so a reused view never keeps the previous row's colour.
        tv.setTextColor(person.getState() == 2 ? Color.RED : person.getState() == 3 ? Color.GRAY : Color.BLACK);
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, grey ones included, so the grey colour alone does not stop a
        // click on a state-3 row.
        return true;
    }
}
