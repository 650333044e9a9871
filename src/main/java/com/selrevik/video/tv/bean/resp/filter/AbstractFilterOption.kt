/*
 * Common shape for filter choices: an id string and display text.
 */
package com.selrevik.video.tv.bean.resp.filter

abstract class AbstractFilterOption {
    abstract fun id(): String
    abstract fun text(): String
}
