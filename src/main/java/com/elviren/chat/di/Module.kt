package com.elviren.chat.di

import com.elviren.chat.ChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The chat screen's view model; each get() is resolved by ChatViewModel's constructor parameter
 * types from the util, use-case and navigator modules.
 */
val chatModule: Module = module {
    viewModel { ChatViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
}
