/*
 * Supplies the pager with one content fragment per channel, reading the data source's channel list
 * on each call.
 */
package com.selrevik.video.tv.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrevik.video.tv.fragment.ContentFragment
import datasource.ChannelDataSource

/** One content page per channel of [dataSource]. */
class ChannelPagerAdapter(fragmentManager: FragmentManager, private val dataSource: ChannelDataSource) :
    SmartFragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int = dataSource.channels.size

    /**
     * A new fragment is built whenever the pager asks, so the channel list must not shrink between
     * getCount and getItem.
     */
    override fun getItem(position: Int): Fragment = ContentFragment.newInstance(dataSource.channels[position])
}
