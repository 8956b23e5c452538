/*
 * Binds a list of wallpaper records to a RecyclerView, choosing one of two holder classes per item
 * from its isAdType flag, though both wrap the same inflated layout. Ad-flagged rows hide the item
 * image and show the loading image plus a rounded shadow mask. Content rows load sourceUrlSmall
 * through Glide with rounded corners, apply an optional background drawable and forward image
 * clicks to the registered listener. The adapter keeps the list object it was given and returns
 * that same object from getItems. When a content row is recycled, its image and ad container are
 * cleared.
 */
package com.quavafen.wallpaper.realpage.home.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.bean.WallPaperSourceBean
import com.xm.ark.adcore.ad.view.RoundImageView

import java.util.ArrayList

class LazyHomeListAdapter(fragment: Fragment, activity: Activity,
                          list : ArrayList<WallPaperSourceBean.RecordsBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private val adViewType = 1
    private val contentViewType = 2

    private var itemClickListener: OnItemClickListener? = null

    fun getContext(): Context {
        return context
    }

    fun getFragment(): Fragment {
        return fragment
    }

    /**
     * Sentinel bgResources value meaning no background: onBindViewHolder sets the background to
     * null instead of resolving a drawable id.
     */
    private val emptyBgResource = -1
    /**
     * Resolved once when the adapter is built; requireContext throws if the fragment is not
     * attached at that moment.
     */
    private var context : Context = fragment.requireContext()
    private val fragment = fragment
    private var activity = activity
    private var items = list

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: a record with isAdType true yields 1, so onCreateViewHolder wraps the view in
     * LazyPaperViewHolder; any other record yields 2 and gets WallPaperViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position].isAdType) {
            return adViewType
        }
        return contentViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LazyPaperViewHolder){

            // 广告条目：隐藏图片，只显示加载图
            if (items[position].type == 2){
                holder.smallIcon?.visibility = View.GONE
            }
            holder.smallIcon!!.visibility = View.GONE

            holder.maskTop.visibility = View.GONE
            holder.itemImage.visibility = View.GONE
            holder.loadingImage.visibility = View.VISIBLE


            val maskTopImage = holder.maskTop
            if (maskTopImage != null) {
                Glide.with(fragment).load(R.drawable.bg_item_shadow)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(40)))
                    .into(maskTopImage);
            }

        }else if (holder is WallPaperViewHolder) {
            holder.adLayout.visibility = View.GONE

            if (items[position].type == 2){
                holder.smallIcon?.visibility = View.GONE
            }

            val imageView = holder.itemImage
            if (imageView != null) {
                Glide.with(fragment).load(items[position].sourceUrlSmall)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(40)))
                    .placeholder(R.drawable.icon_lazy_home_loading)
                    .error(R.drawable.icon_lazy_home_loading)
                    .into(imageView)
                // The lambda captures the position from this bind, so the index passed to
                // onItemClick is the one the holder was last bound at; with no listener set, the
                // click is only tracked.
                imageView.setOnClickListener {
                    itemClickListener?.onItemClick(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            // A value of -1 clears any background left over from a previous binding of a reused
            // holder; any other value is treated as a drawable resource id.
            if (items[position].bgResources == emptyBgResource) {
                holder.contentLayout.background = null
            } else {
                holder.contentLayout.background =
                    ContextCompat.getDrawable(context, items[position].bgResources)
            }

            val maskTopImage = holder.maskTop
            if (maskTopImage != null) {
                Glide.with(fragment).load(R.drawable.bg_item_shadow)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(40))).into(maskTopImage);
            }
        }
    }

    /**
     * Both view types inflate the same layout with attachToRoot false, so RecyclerView can attach
     * the view itself; only the holder class differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val view: View =
            layoutInflater.inflate(R.layout.adapter_lazy_home_list_item, parent, false)
        if (viewType == adViewType) {
            return LazyPaperViewHolder(view)
        }
        return WallPaperViewHolder(view)
    }

    /**
     * Glide clear cancels any pending load for the view, so a slow request cannot land on a holder
     * already rebound to another item. Ad holders are passed through without this cleanup.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        if (holder is WallPaperViewHolder){
            val imageView = holder.itemImage
            if (imageView != null) {
                imageView.setImageDrawable(null)
                Glide.with(context).clear(imageView)
            }
            holder.adContainer.removeAllViews()

        }
        super.onViewRecycled(holder)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    fun getItems(): ArrayList<WallPaperSourceBean.RecordsBean> {
        return items
    }

    /**
     * Holder for ad-flagged records; it looks up the same view ids as WallPaperViewHolder.
     */
    class LazyPaperViewHolder (itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val itemImage : ImageView = itemView.findViewById(R.id.iv_item_img)
        val maskTop : ImageView = itemView.findViewById(R.id.view_mask_top)
        /**
         * Declared nullable so binding code reaches it with safe calls.
         */
        val smallIcon: ImageView? = itemView.findViewById(R.id.iv_small_icon)
        val adContainer : FrameLayout = itemView.findViewById(R.id.fl_ad_container)
        val adLayout : RelativeLayout = itemView.findViewById(R.id.ll_ad_container)
        var loadingImage : RoundImageView = itemView.findViewById(R.id.loadingImg)
    }

    /**
     * Holder for content records; contentLayout receives the per-item background in
     * onBindViewHolder.
     */
    class WallPaperViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

            val itemImage : ImageView = itemView.findViewById(R.id.iv_item_img)
            val maskTop : ImageView = itemView.findViewById(R.id.view_mask_top)
            val contentLayout : RelativeLayout = itemView.findViewById(R.id.rl_content)
            val smallIcon: ImageView? = itemView.findViewById(R.id.iv_small_icon)

        val adContainer : FrameLayout = itemView.findViewById(R.id.fl_ad_container)
        val adLayout : RelativeLayout = itemView.findViewById(R.id.ll_ad_container)
        val loadingImage : RoundImageView = itemView.findViewById(R.id.loadingImg)

    }
}
