/*
 * Paging footer that inflates a data-bound layout and maps each LoadState to a PagingState2 value
 * on its binding. Its three optional functions supply a retry action for taps on the end text, a
 * string resource id for the retry text, and an emptiness check. The footer also appears once
 * pagination ends, so end-of-list and empty states can be drawn.
 */
package com.selrevik.video.tv.page.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.FooterPagingBinding
import paging.PagingState2

class CommonFooterAdapter(
    private val retryAction: Function0<Unit>? = null,
    private val textResIdProvider: Function0<Int>? = null,
    private val isContentEmpty: Function0<Boolean>? = null
) : LoadStateAdapter<CommonFooterAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        // findBinding returns null if the view was not inflated through data binding, and the safe
        // cast then skips all binding.
        val binding = DataBindingUtil.findBinding<ViewDataBinding>(holder.itemView) as? FooterPagingBinding
        if (binding != null) {
            binding.pagingState = when (loadState) {
                is LoadState.NotLoading -> {
                    // At the end, CONTENT_EMPTY is picked only when isContentEmpty reports true,
                    // and a missing check counts as not empty.
                    if (loadState.endOfPaginationReached) {
                        if (isContentEmpty?.invoke() == true) {
                            PagingState2.CONTENT_EMPTY
                        } else {
                            PagingState2.NO_MORE
                        }
                    } else {
                        PagingState2.CONTENT
                    }
                }
                is LoadState.Loading -> PagingState2.LOADING
                is LoadState.Error -> PagingState2.ERROR
            }
            binding.endText.setOnClickListener {
                retryAction?.invoke()
            }
            if (textResIdProvider != null) {
                binding.retryText.text = binding.root.context.getString(textResIdProvider.invoke())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        return ViewHolder(
            DataBindingUtil.inflate<FooterPagingBinding>(
                LayoutInflater.from(parent.context),
                R.layout.footer_paging,
                parent,
                false
            ).root
        )
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // The library default shows only Loading and Error; adding endOfPaginationReached also
        // shows NotLoading once the last page has loaded.
        return super.displayLoadStateAsItem(loadState) || loadState.endOfPaginationReached
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
