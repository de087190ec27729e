// Stand-in for the maker's LiveData wrapper com.blizzard.tool.base.live.Live.
package com.blizzard.tool.base.live

import androidx.lifecycle.MutableLiveData

open class Live<T> : MutableLiveData<T>() {

    /** Observes without a lifecycle; [block] gets the current value (if set) and every later one. */
    fun subscribe(block: (T) -> Unit) {
        observeForever { block(it) }
    }
}
