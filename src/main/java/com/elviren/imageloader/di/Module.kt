/*
 * Koin binding: each ImageLoader injection builds a new ImageLoaderImpl with an injected token
 * provider.
 */
package com.elviren.imageloader.di

import com.elviren.imageloader.ImageLoader
import com.elviren.imageloader.ImageLoaderImpl
import org.koin.dsl.module

val imageLoaderModule = module {
    factory<ImageLoader> {
        ImageLoaderImpl(get())
    }
}
