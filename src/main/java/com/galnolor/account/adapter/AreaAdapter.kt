/*
 * Adapter that shows a list of areas, marks the selected one and filters rows by a search rule.
 * convert picks the Chinese or English name by locale and gives the selected row a suffix, a
 * different colour and a visible check icon. The inner filter copies the adapter's starting list
 * once and keeps only the items searchRule matches. publishResults then replaces the adapter data
 * with the result and redraws the whole list. An empty query restores the full copy.
 */
package com.galnolor.account.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnolor.account.R
import com.galnolor.account.search.AreaSearchRule
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.LocaleUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AreaAdapter(
    resId: Int,
    list: MutableList<ChangeAreaDataModel>,
    private val searchRule: AreaSearchRule
) : BaseQuickAdapter<ChangeAreaDataModel, BaseViewHolder>(resId, list), Filterable {

    private var dataList = list
    /**
     * Built while the adapter is constructed, so the filter's copy holds the list exactly as it
     * was passed in.
     */
    private val areaFilter = AreaFilter()

    override fun convert(holder: BaseViewHolder, item: ChangeAreaDataModel) {
        holder.getView<TextView>(R.id.tvAreaName).apply {
            var name = if (LocaleUtils.isChinese(this@AreaAdapter.context)) item.chineseName else item.englishName
            // For a selected item named "Japan", the row reads "Japan(" plus the region_current
            // string plus ")"; other items keep the plain name.
            name = if (item.isSelect) {
                "$name(${this@AreaAdapter.context.getString(R.string.region_current)})"
            } else {
                name
            }
            text = name
            setTextColor(
                if (item.isSelect) {
                    ContextCompat.getColor(this@AreaAdapter.context, R.color.t5_color)
                } else {
                    ContextCompat.getColor(this@AreaAdapter.context, R.color.t2_color)
                }
            )
        }
        holder.getView<ImageView>(R.id.ivAreaSelected).apply {
            visibility = if (item.isSelect) View.VISIBLE else View.GONE
        }
    }

    override fun getFilter(): Filter {
        return areaFilter
    }

    inner class AreaFilter : Filter() {
        /**
         * Filtering always starts from this fixed copy, so widening a query after narrowing it
         * brings items back even though publishResults has replaced the adapter data.
         */
        private val sourceItems = ArrayList<ChangeAreaDataModel>(dataList)

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filterList: List<ChangeAreaDataModel>
            // A null or empty query returns the whole copy rather than matching each item.
            if (constraint == null || TextUtils.isEmpty(constraint)) {
                filterList = sourceItems
            } else {
                val filteredList = ArrayList<ChangeAreaDataModel>()
                for (item in sourceItems) {
                    if (searchRule.matches(constraint, item)) {
                        filteredList.add(item)
                    }
                }
                filterList = filteredList
            }
            results.values = filterList
            results.count = filterList.size
            return results
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            setList(results?.values as MutableList<ChangeAreaDataModel>)
            notifyDataSetChanged()
        }
    }

}
