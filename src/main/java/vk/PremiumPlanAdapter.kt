/*
 * Shows each plan's product id in a row and keeps one selected plan, which starts as the first
 * plan, or null for an empty list.
 */
package vk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.R
import zj.ProductItem

/** The list of plans; a tap selects one plan and highlights it. */
class PremiumPlanAdapter(private val items: List<ProductItem>) : RecyclerView.Adapter<PremiumPlanAdapter.Holder>() {
    @JvmField
    var selectedItem: ProductItem? = items.firstOrNull()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvPlanName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium_plan, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.productId
        // ProductItem does not override equals, so this checks identity against the exact selected
        // instance.
        holder.itemView.isSelected = item == selectedItem
        holder.itemView.setOnClickListener {
            selectedItem = item
            // Rebinds every row so the previously selected one loses its highlight.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size
}
