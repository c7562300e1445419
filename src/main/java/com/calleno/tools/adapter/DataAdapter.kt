package com.calleno.tools.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * One layout per row, bound by a function. It keeps the caller's list, so callers change that list
 * and then notify.
 */
class DataAdapter<T> private constructor(
    private val data: MutableList<T>,
    @LayoutRes private val layoutId: Int,
    private val bindView: (View, T, Int) -> Unit
) : RecyclerView.Adapter<DataAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Inflated with the parent, so rows get its layout params (ViewPager2 needs match_parent pages).
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder.itemView, data[position], position)
    }

    override fun getItemCount() = data.size

    class Builder<T> {
        private var data: MutableList<T> = mutableListOf()
        private var layoutId = 0
        private var bindView: (View, T, Int) -> Unit = { _, _, _ -> }

        fun setData(data: MutableList<T>) = apply { this.data = data }

        fun setLayoutId(@LayoutRes layoutId: Int) = apply { this.layoutId = layoutId }

        fun addBindView(bindView: (View, T) -> Unit) = apply { this.bindView = { view, item, _ -> bindView(view, item) } }

        fun addBindView(bindView: (View, T, Int) -> Unit) = apply { this.bindView = bindView }

        fun create() = DataAdapter(data, layoutId, bindView)
    }
}
