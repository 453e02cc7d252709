/*
 * Binds a two-level expandable list through BaseMultiItemQuickAdapter, with each item type mapped
 * to its own layout. convert fills a row according to the holder's view type. Level-0 rows are
 * treated as ItemParent: they show an icon for their expansion state and, on click, call the
 * library's expand or collapse at the row's current position. Level-1 rows are treated as item,
 * and tapping the name shows a toast with the name and position. Each MultiItemEntity must report
 * the type that matches its class, or the casts in convert fail.
 */
package com.aldalio.athena_android.athmodules.test;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldalio.athena_android.R;
import com.aldalio.athena_android.athtools.utils.ToastUtils;

import java.util.ArrayList;

public class ExpanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final SecordActivity context;
    private final ArrayList<MultiItemEntity> list;

    public ExpanAdapter(SecordActivity context, ArrayList<MultiItemEntity> data) {
        super(data);
        // Registering a layout per type lets the base adapter inflate the right row, keyed by each
        // entity's item type.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        this.context =context;
        this.list =data;
    }
    /**
     * These values are shared by addItemType and the switch in convert, so an entity's item type
     * must equal one of them.
     */
    private static final int TYPE_LEVEL_0 = 0;
    private static final int TYPE_LEVEL_1 = 1;
    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ItemParent itemParent = (ItemParent) item;
                // The icon is chosen again on every bind, so recycled rows show the state of the
                // item now bound to them.
                if(itemParent.isExpanded()){
                    helper.getView(R.id.l1).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_tree_close));
                }else{
                    helper.getView(R.id.l1).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_tree_expand));
                }

                helper.setText(R.id.name, itemParent.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing other groups shifts rows after binding.
                        int pos1 = helper.getAdapterPosition();
                        // The icon is set from the state before the toggle, so on this branch it
                        // shows the same icon that bind uses for an expanded row.
                        if (itemParent.isExpanded()) {
                            helper.getView(R.id.l1).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_tree_close));
                            collapse(pos1);

                        } else {
                            helper.getView(R.id.l1).setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_tree_expand));
                            expand(pos1);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final item itemChild = (item) item;
                helper.setText(R.id.name2, itemChild.getName());
                // Only the name view gets the listener, so taps elsewhere in a child row do
                // nothing here.
                helper.itemView.findViewById(R.id.name2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = helper.getAdapterPosition();
                        ToastUtils.showToast(context,"我呗点击了"+itemChild.getName()+"=="+pos);
                    }
                });
                break;
        }
    }

}
