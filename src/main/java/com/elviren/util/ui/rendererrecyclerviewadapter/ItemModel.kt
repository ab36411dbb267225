package com.elviren.util.ui.rendererrecyclerviewadapter

/**
 * Interface for the model representing one row in a RecyclerView.
 */
interface ItemModel {

    /**
     * @return adapter type of the model
     */
    fun getType(): Int
}
