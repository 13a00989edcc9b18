/*
 * Handles a click on one entry in the item picker by warning the activity that an item is about to
 * be chosen, then applying that entry's index.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final CollageActivity.ItemPicker owner;
    final CollageActivity.ItemPicker.ItemEntry item;

    ItemSelectClickListener(CollageActivity.ItemPicker itemPicker, CollageActivity.ItemPicker.ItemEntry itemEntry) {
        this.owner = itemPicker;
        this.item = itemEntry;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.beforeItemSelect();
        // The index comes from the entry stored at construction, so every click on this view
        // applies the same item.
        this.owner.activity.blendPanel.applyItem(this.item.getItemIndex());
    }
}
