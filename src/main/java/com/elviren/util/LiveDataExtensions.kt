package com.elviren.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.elviren.util.misc.Event

/** Exposes a view model's mutable LiveData as read-only. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/** Exposes a mutable LiveData as one-shot events: each value set is wrapped in a new [Event]. */
fun <T> MutableLiveData<T>.asEventLiveData(): LiveData<Event<T>> = map { Event(it) }
