/*
 * setAdapter registers the layout as the adapter's listener and builds the views, and every later
 * data change runs the same full rebuild: remove all children, then create one TagView per item.
 * Each wrapper gets the adapter's pre-checked state and click and long-press handlers that capture
 * its position. The listeners are read at tap time, so they may be set before or after the
 * adapter.
 */
package com.aldalio.athena_android.athmodules.courselive.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tag cloud: shows the views of its TagAdapter, each wrapped in a TagView, and reports taps and
 * long presses on a tag with its position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private OnLongClickListener onLongClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // adapter must be non-null. Registering replaces any earlier listener on this adapter,
        // while an adapter set earlier still points at this layout and, if notified, rebuilds from
        // the current one.
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // Lets the inner view take the drawable state of its TagView wrapper, such as pressed,
            // so its selector drawables follow the wrapper.
            tag.setDuplicateParentStateEnabled(true);
            // The wrapper takes the tag's own layout params so its size matches the inflated view;
            // the tag is then added inside with wrap-content params.
            tagView.setLayoutParams(tag.getLayoutParams() != null ? tag.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagView.addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tagView);
            // Only pre-checked positions are set; every rebuild makes fresh wrappers, so the
            // others keep the TagView default.
            if (tagAdapter.getPreCheckedList().contains(i)) {
                tagView.setChecked(true);
            }
            // Final copy so the handlers report the position from this pass; a rebuild replaces
            // them with handlers for the new positions.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(tagView, position);
                        // Returns true only when a listener handled the press; otherwise the long
                        // press counts as unhandled, and releasing it still produces a click.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
